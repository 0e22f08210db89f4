/*
 * A plain row. getTitle reads no column but looks up the main text item through ImageUrls on each
 * call, passing the id narrowed to int.
 */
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

    /** The article's title: that of its text item, or null without one. */
    public String getTitle() {
        ContentItemRecord text = ImageUrls.findMainContent((int) contentId);
        return text != null ? text.title : null;
    }
}
