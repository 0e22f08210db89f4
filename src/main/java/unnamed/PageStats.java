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

    public PageStats() {
    }

    /**
     * Equal keys mean equal objects even when the other fields differ.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof PageStats)) {
            return ((PageStats) obj).key == this.key;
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
