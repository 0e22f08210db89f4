package unnamed;

import android.content.Context;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;

import java.util.ArrayList;

/** Looks up an article (content) of a publication and its items in the reader's database. */
public final class ImageUrls {
    private ImageUrls() {
    }

    /** The article of this id, or null. */
    public static ContentRecord findContent(int contentId) {
        return (ContentRecord) TwipeSdk.getInstance().session.contentDao.load((long) contentId);
    }

    /** The article's text item: its first item of a text type, or null. */
    public static ContentItemRecord findMainContent(int contentId) {
        for (ContentItemRecord item : findContentItems(contentId, null)) {
            if (item.contentType != null && item.contentType.startsWith("text")) {
                return item;
            }
        }
        return null;
    }

    /** The article's items, in their order. */
    public static ArrayList<ContentItemRecord> findContentItems(int contentId, Context context) {
        QueryBuilder query = new QueryBuilder<>(TwipeSdk.getInstance().session.contentItemDao);
        query.where(ContentItemDao.Properties.ContentID.eq((long) contentId));
        return (ArrayList<ContentItemRecord>) query.list();
    }
}
