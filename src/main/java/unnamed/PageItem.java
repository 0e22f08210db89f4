/*
 * Data row for a publication page whose getters only return fields. getPageStats is the one method
 * that reaches the database, through the DaoSession given to setDaoSession. pdfDownloaded is a
 * boxed Boolean and can be null, unlike the primitive ids and page number.
 */
package unnamed;

/**
 * A page of a publication, a row of table PUBLICATION_PAGE.
 */
public class PageItem {
    public long publicationPageId;
    public int pageNumber;
    public String pageLabel;
    public String pagePositionType;
    public String externalPageReference;
    public String pageCategory;
    public Boolean pdfDownloaded;
    public String template;
    public String timestamp;
    public long publicationId;
    public DaoSession daoSession;

    public PageItem() {
    }

    public PageItem(long publicationPageId) {
        this.publicationPageId = publicationPageId;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public void setPublicationPageId(long publicationPageId) {
        this.publicationPageId = publicationPageId;
    }

    public long getPublicationPageId() {
        return publicationPageId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPageLabel() {
        return pageLabel;
    }

    public String getPagePositionType() {
        return pagePositionType;
    }

    public String getExternalPageReference() {
        return externalPageReference;
    }

    public String getPageCategory() {
        return pageCategory;
    }

    public Boolean getPDFDownloaded() {
        return pdfDownloaded;
    }

    public String getTemplate() {
        return template;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public long getPublicationId() {
        return publicationId;
    }

    /** The article areas of this page (rows of PUBLICATION_PAGE_CONTENT), read from the database. */
    @SuppressWarnings("unchecked")
    public java.util.List<PageStats> getPageStats() {
        // Queries again on every call with nothing cached, unlike PageList.getPages. With no
        // session set, the field access throws NullPointerException.
        return daoSession.publicationPageContentDao.queryByPublicationPageId(publicationPageId);
    }
}
