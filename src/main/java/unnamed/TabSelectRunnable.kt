/*
 * Runnable that, when run, selects the tab at position in the fragment's tab layout, passing true
 * to selectTab.
 */
package unnamed

import fr.torralio.editorial.features.pager.EditorialPagerFragment

class TabSelectRunnable(
    private val fragment: EditorialPagerFragment,
    private val position: Int
) : Runnable {

    override fun run() {
        fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(position), true)
    }
}
