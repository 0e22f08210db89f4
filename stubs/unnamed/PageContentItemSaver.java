// Stand-in for the replica reader SDK's storing of where a publication's article parts (content items) stand on its pages.
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentItemDao;

import java.util.ArrayList;

/**
 * Run in a transaction by PublicationDownloader: each PageContentItem element under a publicationpage element becomes
 * a row of PUBLICATION_PAGE_CONTENT_ITEM (the item's box on that page), replacing a stored row of the same id.
 */
public final class PageContentItemSaver implements Runnable {
    public final PublicationDownloader downloader;
    public final ArrayList<XmlElement> pages;
    public final int publicationId;
    public final PublicationPageContentItemDao dao;

    public PageContentItemSaver(PublicationDownloader downloader, ArrayList<XmlElement> pages, int publicationId, PublicationPageContentItemDao dao) {
        this.downloader = downloader;
        this.pages = pages;
        this.publicationId = publicationId;
        this.dao = dao;
    }

    @Override
    public void run() {
        for (XmlElement page : pages) {
            long pageId = Long.parseLong(page.getValue("PublicationPageID"));
            for (XmlElement element : page.getChildren("PageContentItem")) {
                PageContentItem item = new PageContentItem(Long.parseLong(element.getValue("PublicationPageContentItemID")));
                item.contentId = element.getNumber("ContentID");
                item.contentItemId = element.getNumber("ContentItemID");
                item.publicationId = publicationId;
                item.publicationPageId = pageId;
                item.startX = element.getNumber("StartX");
                item.startY = element.getNumber("StartY");
                item.width = element.getNumber("Width");
                item.height = element.getNumber("Height");
                item.contour = element.getNumber("Contour");
                dao.insertOrReplace(item);
            }
        }
    }
}
