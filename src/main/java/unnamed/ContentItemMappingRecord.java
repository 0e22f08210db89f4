/*
 * id is a nullable Long, null after the no-arg constructor. The three link fields are primitive
 * longs that default to 0.
 */
package unnamed;

/**
 * Links a content item to the page area that shows it, a row of table CONTENT_ITEM_MAPPING.
 */
public class ContentItemMappingRecord {
    public Long id;
    public long publicationPageContentItemId;
    public long publicationId;
    public long contentItemId;

    public ContentItemMappingRecord() {
    }

    public ContentItemMappingRecord(long id) {
        this.id = id;
    }
}
