/*
 * Runnable that scrolls the fragment's tab layout to a fixed position with zero offset, also
 * updating the selected text.
 */
package unnamed

import fr.torralio.editorial.features.pager.EditorialPagerFragment

class TabScrollRunnable(private val fragment: EditorialPagerFragment, private val position: Int) :
    Runnable {

    override fun run() {
        fragment.tabLayout.setScrollPosition(position, 0f, true)
    }
}
