/*
 * A plain mutable row: every text field may be null, and contentId is a nullable Long.
 */
package unnamed;

/**
 * One part of an article: titles, texts, author and link, a row of table CONTENT_ITEM.
 */
public class ContentItemRecord {
    public long contentItemId;
    public String contentType;
    public String superTitle;
    public String title;
    public String subTitle;
    public String shortText;
    public String introText;
    public String htmlText;
    public String author;
    public String contentItemUrl;
    public String byline;
    public Long contentId;
    public String externalContentItemReference;
    /** When the front list stored the item (not a column of this schema version). */
    public long timestamp;
    /** How the article shows its images (not a column of this schema version). */
    public String imageMode;

    public ContentItemRecord() {
    }

    /**
     * Only the id is set here; the other fields keep their defaults, null for the objects and 0
     * for timestamp.
     */
    public ContentItemRecord(long contentItemId) {
        this.contentItemId = contentItemId;
    }
}
