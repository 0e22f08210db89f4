/*
 * run() only hides the bar given at construction and keeps no state of its own, so the same
 * instance can serve every slide-down.
 */
package unnamed

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Ends the slide-down of [BottomNavHideRunnable]: the bar, now off screen, is taken out of the
 * layout so the screen above it gets its room. [ShowNavigationRunnable] makes it visible again.
 */
class BottomNavAnimationEndAction(
    private val bottomNavigation: BottomNavigationView
) : Runnable {
    override fun run() {
        bottomNavigation.hide()
    }
}
