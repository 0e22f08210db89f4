/*
 * Bare holder of one View reference with no behaviour; pageView stays null until assigned.
 */
package unnamed;

import android.view.View;

/** The page view that shows a page, kept on the page's data while it is bound. */
public final class PageHolder {
    public View pageView;
}
