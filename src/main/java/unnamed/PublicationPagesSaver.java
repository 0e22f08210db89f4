/*
 * Copies each parsed page record into a PageItem tagged with this publication's ID and saves it,
 * updating the row already stored under that page ID and inserting a new row otherwise. Records
 * are handled one at a time in list order on whatever thread runs the task.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageDao;

import java.util.ArrayList;
import java.util.Iterator;

public final class PublicationPagesSaver implements Runnable {
    public final PublicationDownloader downloader;
    public final PublicationPageDao dao;
    public final ArrayList<XmlElement> pageRecords;
    public final int publicationId;

    public PublicationPagesSaver(PublicationDownloader publicationDownloader, ArrayList<XmlElement> pageRecords, int publicationId, PublicationPageDao publicationPageDao) {
        this.downloader = publicationDownloader;
        this.publicationId = publicationId;
        this.pageRecords = pageRecords;
        this.dao = publicationPageDao;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Iterator<XmlElement> it = this.pageRecords.iterator();
        while (it.hasNext()) {
            XmlElement next = it.next();
            // The page ID is parsed here for the lookup and again for the item; a value
            // Long.valueOf cannot parse throws NumberFormatException and ends run(), leaving later
            // records unsaved.
            Long pageId = Long.valueOf(next.getValue("PublicationPageID"));
            PageItem pageItem = new PageItem();
            pageItem.publicationPageId = Long.valueOf(next.getValue("PublicationPageID"));
            pageItem.pageNumber = Integer.valueOf(next.getValue("PageNumber"));
            pageItem.pageLabel = next.getValue("PageLabel");
            pageItem.pagePositionType = next.getValue("PagePositionType");
            pageItem.pageCategory = next.getValue("PageCategory");
            pageItem.externalPageReference = next.getValue("ExternalPageReference");
            pageItem.publicationId = this.publicationId;
            if (this.dao.load(pageId) != null) {
                this.dao.update(pageItem);
            } else {
                // pdfDownloaded is set only on the insert path; the update path leaves it as
                // PageItem initialises it.
                pageItem.pdfDownloaded = false;
                this.dao.insert(pageItem);
            }
        }
    }
}
