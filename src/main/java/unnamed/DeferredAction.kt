/*
 * Runs one of two deferred jobs, chosen by kind. Kind 0 rebuilds an EditorialPagerFragment's tabs
 * and pager from an EditorialConfiguration. Any other kind passes target and argument to
 * SphericalGLSurfaceView.b.
 */
package unnamed

import android.graphics.SurfaceTexture
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment

class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as EditorialPagerFragment
                val configuration = argument as EditorialConfiguration
                // The job may run after the fragment has detached, and in that case it does
                // nothing.
                if (fragment.isAdded) {
                    // Tabs are cleared and the adapter is reattached before setupPager rebuilds
                    // the pages.
                    fragment.tabLayout.removeAllTabs()
                    fragment.viewPager.adapter = fragment.pagerAdapter
                    if (configuration is EditorialConfiguration.EditorialTabConfiguration) {
                        val tabId = configuration.tabId
                        // Listeners are attached only when the pager service already holds an
                        // element for this tab id.
                        if (fragment.pagerService.hasPagerElement(tabId)) {
                            fragment.pagerService.getPagerElement(tabId).setSchemeListener(fragment.schemeListener)
                            fragment.pagerService.getPagerElement(tabId).setRefreshListener(fragment.refreshListener)
                        }
                        fragment.applyTabStyle(configuration.tabStyle)
                        val position = fragment.currentPosition
                        // The saved position is clamped to the page count. For example, a position
                        // of 5 with 3 elements restarts at 0.
                        fragment.setupPager(if (position < fragment.elements.size) position else 0)
                    } else if (configuration is EditorialConfiguration.EditorialStaticTabConfiguration) {
                        fragment.applyTabStyle(configuration.tabStyle)
                        val position = fragment.currentPosition
                        fragment.setupPager(if (position < fragment.elements.size) position else 0)
                    } else {
                        // This branch does not clamp the position. Swiping is disabled only when
                        // there is exactly one element.
                        fragment.setupPager(fragment.currentPosition)
                        fragment.viewPager.isUserInputEnabled = fragment.elements.size != 1
                    }
                }
            }
            else -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, argument as SurfaceTexture)
        }
    }
}
