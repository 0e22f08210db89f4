package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;

import java.util.ArrayList;

public final class ContentSyncTask implements Runnable {
    public final PublicationDownloader repository;
    public final ArrayList contentNodes;
    public final int sourceId;
    public final ContentDao contentDao;
    public final ContentItemDao contentItemDao;

    public ContentSyncTask(PublicationDownloader publicationDownloader, ArrayList arrayList, int sourceId, ContentDao contentDao, ContentItemDao contentItemDao) {
        this.repository = publicationDownloader;
        this.contentNodes = arrayList;
        this.sourceId = sourceId;
        this.contentDao = contentDao;
        this.contentItemDao = contentItemDao;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (XmlNode node : (ArrayList<XmlNode>) this.contentNodes) {
            ContentEntity content = new ContentEntity();
            // Long.valueOf throws NumberFormatException if ContentID is missing or not numeric,
            // aborting the remaining nodes.
            content.contentId = Long.valueOf(node.getChildText("ContentID"));
            content.category = node.getChildText("Category");
            content.sourceId = this.sourceId;
            BaseDao dao = this.contentDao;
            // Loads by id to choose update or insert, giving an upsert; existing rows are
            // overwritten with the new values.
            if (dao.load(content.contentId) != null) {
                dao.update(content);
            } else {
                dao.insert(content);
            }
            for (XmlNode itemNode : (ArrayList<XmlNode>) node.getChildren("ContentItem")) {
                // The item id comes from ContentItemID and is parsed the same way, with the same
                // failure on bad input.
                ContentItemEntity item = new ContentItemEntity(Long.valueOf(itemNode.getChildText("ContentItemID")).longValue());
                // Map the feed's content type onto the stored item type
                String contentType = itemNode.element.getAttribute("ContentType");
                // Comparison is case-sensitive for the first three mappings and case-insensitive
                // for the last two; unknown types are stored unchanged.
                if (contentType.equals("text/xml")) {
                    contentType = "ContentItemText";
                } else if (contentType.equals("text/advertise")) {
                    contentType = "ContentItemAdvertise";
                } else if (contentType.equals("image/jpeg") || contentType.equals("graphic/jpeg")) {
                    contentType = "ContentItemImage";
                } else if (contentType.equalsIgnoreCase("imageEnrichment/jpeg")) {
                    contentType = "ContentItemImageEnrichment";
                } else if (contentType.equalsIgnoreCase("author/xml")) {
                    contentType = "ContentItemAuthorText";
                }
                item.url = itemNode.getChildText("ContentItemUrl");
                item.contentType = contentType;
                item.title = itemNode.getChildText("Title");
                item.shortText = itemNode.getChildText("ShortText");
                item.subTitle = itemNode.getChildText("SubTitle");
                item.introduction = itemNode.getChildText("Introduction");
                item.htmlText = itemNode.getChildText("HtmlText");
                item.author = itemNode.getChildText("Author");
                item.byline = itemNode.getChildText("Byline");
                item.externalReference = itemNode.getChildText("ExternalContentItemReference");
                item.supTitle = itemNode.getChildText("SupTitle");
                // Links the item to its parent content so updates keep items grouped under the
                // same content id.
                item.contentId = content.contentId;
                BaseDao itemDao = this.contentItemDao;
                // Same load-then-write upsert as for content; continue skips the insert once
                // updated.
                if (itemDao.load(item.id) != null) {
                    itemDao.update(item);
                    continue;
                }
                itemDao.insert(item);
            }
        }
    }
}
