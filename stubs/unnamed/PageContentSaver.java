// Stand-in for the replica reader SDK's storing of where a publication's articles (contents) stand on its pages.
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao;

import java.util.ArrayList;

/**
 * Run in a transaction by PublicationDownloader: each PageContent element under a publicationpage element becomes a
 * row of PUBLICATION_PAGE_CONTENT (the content's box on that page), replacing a stored row of the same id.
 */
public final class PageContentSaver implements Runnable {
    public final PublicationDownloader downloader;
    public final ArrayList<XmlElement> pages;
    public final int publicationId;
    public final PublicationPageContentDao dao;

    public PageContentSaver(PublicationDownloader downloader, ArrayList<XmlElement> pages, int publicationId, PublicationPageContentDao dao) {
        this.downloader = downloader;
        this.pages = pages;
        this.publicationId = publicationId;
        this.dao = dao;
    }

    @Override
    public void run() {
        for (XmlElement page : pages) {
            long pageId = Long.parseLong(page.getValue("PublicationPageID"));
            for (XmlElement element : page.getChildren("PageContent")) {
                PageStats content = new PageStats();
                content.publicationPageContentID = Long.parseLong(element.getValue("PublicationPageContentID"));
                content.contentID = Integer.parseInt(element.getValue("ContentID"));
                content.publicationID = publicationId;
                content.publicationPageID = pageId;
                content.startX = element.getNumber("StartX");
                content.startY = element.getNumber("StartY");
                content.width = element.getNumber("Width");
                content.height = element.getNumber("Height");
                content.order = element.getNumber("Order");
                dao.insertOrReplace(content);
            }
        }
    }
}
