/*
 * Upserts parsed feed content into storage. Each content node becomes a content record tied to the
 * source publication, and each of its ContentItem children becomes an item record linked back by
 * content id. A record is updated when its DAO already holds one with the same id and inserted
 * otherwise, and each content record is written before its items. All work runs synchronously
 * inside run, so the caller chooses the thread.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;

import java.util.ArrayList;

public final class ContentSyncTask implements Runnable {
    public final PublicationDownloader repository;
    /**
     * Raw list that run casts to XmlElement elements; any other element type fails with
     * ClassCastException during iteration.
     */
    public final ArrayList contentNodes;
    /**
     * Stored as publicationId on every content record this task writes.
     */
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
        for (XmlElement node : (ArrayList<XmlElement>) this.contentNodes) {
            ContentRecord content = new ContentRecord();
            content.contentId = Long.valueOf(node.getValue("ContentID"));
            content.category = node.getValue("Category");
            content.publicationId = this.sourceId;
            BaseDao dao = this.contentDao;
            // Looking up the id first decides update versus insert, so a node that is already
            // stored is updated in place rather than inserted again.
            if (dao.load(content.contentId) != null) {
                dao.update(content);
            } else {
                dao.insert(content);
            }
            // Items are written after their parent record, which supplies their contentId link.
            for (XmlElement itemNode : node.getChildren("ContentItem")) {
                ContentItemRecord item = new ContentItemRecord(Long.valueOf(itemNode.getValue("ContentItemID")).longValue());
                // Map the feed's content type onto the stored item type
                String contentType = itemNode.element.getAttribute("ContentType");
                // The first three checks are case-sensitive and the last two ignore case; for
                // example image/jpeg and graphic/jpeg both become ContentItemImage, and any type
                // not listed is stored exactly as it came.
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
                item.contentItemUrl = itemNode.getValue("ContentItemUrl");
                item.contentType = contentType;
                item.title = itemNode.getValue("Title");
                item.shortText = itemNode.getValue("ShortText");
                item.subTitle = itemNode.getValue("SubTitle");
                item.introText = itemNode.getValue("Introduction");
                item.htmlText = itemNode.getValue("HtmlText");
                item.author = itemNode.getValue("Author");
                item.byline = itemNode.getValue("Byline");
                item.externalContentItemReference = itemNode.getValue("ExternalContentItemReference");
                item.superTitle = itemNode.getValue("SupTitle");
                item.contentId = content.contentId;
                BaseDao itemDao = this.contentItemDao;
                if (itemDao.load(item.contentItemId) != null) {
                    itemDao.update(item);
                    // Skips the insert below for an item that is already present.
                    continue;
                }
                itemDao.insert(item);
            }
        }
    }
}
