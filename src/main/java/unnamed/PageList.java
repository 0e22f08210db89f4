/*
 * Data row for a publication of a content package whose only logic is getPages, which loads the
 * pages once through the attached DaoSession and then reuses them. displayType and layoutType
 * start as empty strings rather than null, and columns starts at 0.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.util.List;

/**
 * A publication of a content package (the issue or a supplement) with its pages, a row of table CONTENT_PACKAGE_PUBLICATION.
 */
public class PageList {
    public long publicationID;
    public String publicationName;
    public int publicationThumbnail;
    public int publicationPosition;
    public String publicationType;
    public String publicationTitleFormat;
    public boolean textAvailable;
    public boolean imagesAvailable;
    public boolean optional;
    public int numberOfPages;
    public String timestamp;
    public Boolean downloaded;
    public boolean read;
    public long contentPackageID;
    public String shelfDate;
    public int lastPage;
    /** A publication scheduled for a later time (not a column of this table version: never set from the database). */
    public boolean isScheduled;
    public String scheduledDate;
    public DaoSession daoSession;
    public ContentPackagePublicationDao dao;
    public List<PageItem> pages;
    /** How the reader header groups the sections; an HTML page list sets them, a PDF publication keeps these. */
    public String displayType = "";
    public String layoutType = "";
    public int columns;

    public PageList() {
    }

    public PageList(long publicationID) {
        this.publicationID = publicationID;
    }

    /** The pages of this publication, read from the page table on first use (null when detached). */
    @SuppressWarnings("unchecked")
    public synchronized List<PageItem> getPages() {
        // Queries only while pages is null and a session is attached. Once a list is stored, even
        // an empty one, later calls return it without querying. Because the method is
        // synchronized, two threads calling at once run a single query and share one list.
        if (pages == null && daoSession != null) {
            pages = daoSession.publicationPageDao.getPagesByPublicationId(publicationID);
        }
        return pages;
    }
}
