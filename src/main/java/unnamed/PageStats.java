package unnamed;

/**
 * Per-page record; equality depends only on key.
 */
public class PageStats {
    public long lastUpdated;
    public int key;
    public int pageCount;
    public int state;
    public Integer position;
    public Integer version;
    public Integer publicationId;
    public Integer contentPackageId;
    public long size;
    /** Columns of table PUBLICATION_PAGE_CONTENT: an article area of a page. */
    public long publicationPageContentID;
    public int contentID;
    public int publicationID;
    public Integer startX;
    public Integer startY;
    public Integer width;
    public Integer height;
    public long publicationPageID;
    public Integer order;

    public PageStats() {
    }

    /**
     * Equal content ids mean equal objects even when the other fields differ.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof PageStats)) {
            return ((PageStats) obj).contentID == this.contentID;
        }
        return false;
    }

    /**
     * The argument is ignored, so this builds the same empty record as the no-argument
     * constructor.
     */
    public PageStats(int value) {
    }
}
