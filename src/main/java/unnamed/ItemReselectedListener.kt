package unnamed

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/**
 * Handles a tap on the already selected navigation item.
 * The target is a [TabNavigationPresenter] for reselection and a [ContentBrowser] for [execute].
 */
internal class ItemReselectedListener(
    private val target: Any
) : NavigationBarView.OnItemReselectedListener, Executable{

    /**
     * Only valid when the target is a ContentBrowser; any other target makes the cast throw
     * ClassCastException.
     */
    override fun execute(): Any?{
       return (target as ContentBrowser).browseContent()
    }
    override fun onNavigationItemReselected(item: MenuItem) {
        val presenter = target as TabNavigationPresenter
        val configuration = presenter.configuration
        // The tab scroll is recorded from the selected and reselected ids before navigation
        // changes them.
        configuration.setTabScroll(presenter.bottomNavigationView?.getSelectedItemId(),item.getItemId())

        presenter.routeController.navigateBack(item.itemId, null, true)

        val fragment = presenter.routeController.getCurrentFragment()
        fragment?.let {
            // Only fragments that hold an analytics source get the configuration's source.
            if (it is AnalyticsSourceHolder) {
                it.source = configuration.source
            }
        }
    }
}
