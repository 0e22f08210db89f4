/*
 * The listener holds only the presenter and reads its routeController on each tap rather than
 * keeping the controller itself.
 */
package unnamed

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/**
 * Handles a tap on a bottom navigation item: the item id is the tab index, and the navigator
 * switches to that tab.
 */
internal class ItemSelectedListener(
    private val presenter: TabNavigationPresenter
) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        presenter.routeController.navigateBack(item.itemId, null, false)
        // Returning true makes the bar show the tapped item as selected.
        return true
    }
}
