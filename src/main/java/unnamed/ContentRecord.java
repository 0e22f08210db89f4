package unnamed;

/**
 * An article (content) of a publication with its category, a row of table CONTENT.
 */
public class ContentRecord {
    public long contentId;
    public int publicationId;
    public String category;

    public ContentRecord() {
    }

    public ContentRecord(long contentId) {
        this.contentId = contentId;
    }
}
