/*
 * Runs one of three deferred actions chosen by the integer type. Type 0 selects the first tab of
 * an editorial pager fragment. Type 1 runs a favorites sync. Any other value hands the target to
 * SphericalGLSurfaceView.a.
 */
package unnamed

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView

import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.user.favorite.FavoritesSyncManagerImpl

class DelayedActionRunnable(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : Runnable {

    override fun run() {
        // The target is cast to the class its type expects, so a mismatched pair throws
        // ClassCastException.
        when (type) {
            0 -> (target as EditorialPagerFragment).let {
                it.tabLayout.selectTab(it.tabLayout.getTabAt(0), true)
            }
            1 -> (target as FavoritesSyncManagerImpl).let {
                it.runSync()
            }
            else -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView)
        }
    }
}
