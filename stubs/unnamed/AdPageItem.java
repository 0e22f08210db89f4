// Stand-in for the replica reader SDK's ad page item: a page of the "Ad" section paired with its neighbour in landscape.
package unnamed;

/**
 * Takes the place of a page in the reader's page list when ad pages are paired for a two-page
 * layout; wraps the page it stands for and carries the page number it is shown under.
 */
public class AdPageItem extends PageItem {
    public PageItem page;

    /** The section, page and publication are those of the page it stands for (the page slider reads them). */
    @Override
    public String getPageCategory() {
        return page.getPageCategory();
    }

    @Override
    public long getPublicationPageId() {
        return page.getPublicationPageId();
    }

    @Override
    public long getPublicationId() {
        return page.getPublicationId();
    }
}
