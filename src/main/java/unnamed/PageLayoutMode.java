/*
 * Names the two page layout modes, one page or two.
 */
package unnamed;

public enum PageLayoutMode {
    SINGLE_PAGE,
    TWO_PAGES
}
