/*
 * On every scroll change of the observed view tree, enables the fragment's swipe-to-refresh only
 * when pull-to-refresh is configured and the article web view is scrolled to the top.
 */
package unnamed

import android.view.ViewTreeObserver
import fr.torralio.editorial.features.article.EditorialContentFragment

class ScrollChangeListener(
    private val fragment: EditorialContentFragment
) :
    ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (fragment.run { getEditorialConfiguration().isPullToRefreshEnabled() }.not()) {
            fragment.swipeRefreshLayout.isEnabled = false
        } else {
            // A null web view compares unequal to 0, so refresh stays disabled.
            fragment.swipeRefreshLayout.isEnabled = fragment.articleWebView?.scrollY == 0
        }
    }
}
