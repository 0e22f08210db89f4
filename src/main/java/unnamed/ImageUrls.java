/*
 * All lookups go through the session DAOs of the TwipeSdk singleton. findContentItems queries
 * every item of one article, and findItem, findImages and the text and author shortcuts filter
 * that list in memory by the stored contentType string. imageUrl only joins a saved bucket address
 * with an item's relative path. Every call queries the database again, and this class keeps no
 * state.
 */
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
        // The int id is widened to the long key the content DAO loads by.
        return (ContentRecord) TwipeSdk.getInstance().session.contentDao.load((long) contentId);
    }

    /** The article's text item (type ContentItemText, as ContentSyncTask stores text/xml), or null. */
    public static ContentItemRecord findMainContent(int contentId) {
        return findItem(contentId, "ContentItemText");
    }

    /** The article's author item (type ContentItemAuthorText, stored from author/xml), or null. */
    public static ContentItemRecord findAuthorItem(int contentId) {
        return findItem(contentId, "ContentItemAuthorText");
    }

    /** The article's first item of the given stored type, or null. */
    static ContentItemRecord findItem(int contentId, String contentType) {
        // findContentItems never reads its context, so passing null here has no effect.
        for (ContentItemRecord item : findContentItems(contentId, null)) {
            // The caller's type is the receiver, so items whose contentType is null are skipped,
            // while a null contentType argument would throw. The first match in list order wins.
            if (contentType.equals(item.contentType)) {
                return item;
            }
        }
        return null;
    }

    /** The article's items, in their order. */
    public static ArrayList<ContentItemRecord> findContentItems(int contentId, Context context) {
        // A new query is built on each call; the where clause keeps only items whose ContentID
        // equals the widened id, and list() runs it.
        QueryBuilder query = new QueryBuilder<>(TwipeSdk.getInstance().session.contentItemDao);
        query.where(ContentItemDao.Properties.ContentID.eq((long) contentId));
        return (ArrayList<ContentItemRecord>) query.list();
    }

    /** The article's images (items of type ContentItemImage), in their order. */
    public static ArrayList<ContentItemRecord> findImages(int contentId, Context context) {
        // Always a new list, empty rather than null when the article has no images.
        ArrayList<ContentItemRecord> images = new ArrayList<>();
        for (ContentItemRecord item : findContentItems(contentId, context)) {
            // The literal is the receiver, so an item with a null contentType never matches
            // instead of throwing.
            if ("ContentItemImage".equals(item.contentType)) {
                images.add(item);
            }
        }
        return images;
    }

    /** The address of an image item on the content server: the bucket's address and the item's path in it. */
    public static String imageUrl(Context context, ContentItemRecord image) {
        // No separator is added: a bucket value of "B/" and a contentItemUrl of "img.jpg" give
        // "B/img.jpg", so one of the two must carry the slash.
        return SharedPrefsHelper.getString(context, "UD_FREECONTENTBUCKETURL") + image.contentItemUrl;
    }
}
