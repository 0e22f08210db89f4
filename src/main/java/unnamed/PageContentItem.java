/*
 * Plain data record with no behaviour beyond its constructors. The two long ids read 0 until set,
 * while the boxed Integer fields (the area's start point, width, height and contour) stay null
 * until filled.
 */
package unnamed;

/**
 * An area of a page that shows a content item, a row of table PUBLICATION_PAGE_CONTENT_ITEM.
 */
public class PageContentItem {
    public long publicationPageContentItemId;
    public Integer contentId;
    public Integer contentItemId;
    public Integer publicationId;
    public Integer startX;
    public Integer startY;
    public Integer width;
    public Integer height;
    public Integer contour;
    public long publicationPageId;

    public PageContentItem() {
    }

    public PageContentItem(long publicationPageContentItemId) {
        this.publicationPageContentItemId = publicationPageContentItemId;
    }
}
