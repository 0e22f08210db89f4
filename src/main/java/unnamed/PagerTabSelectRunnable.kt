/*
 * When run, it registers the pager's own tab-selected listener on that pager's tab layout.
 */
package unnamed

import fr.torralio.editorial.features.pager.EditorialPagerFragment

class PagerTabSelectRunnable(private val pager: EditorialPagerFragment) : Runnable {
        override fun run() {
            pager.tabLayout.addOnTabSelectedListener(pager.tabSelectedListener)
        }
    }
