/*
 * Slides the bottom navigation bar down by its own height, animating for 100 ms after a 100 ms
 * delay, then runs an end action on the view.
 */
package unnamed

import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavHideRunnable(
    private val bottomNavigation: BottomNavigationView
) : Runnable {
    override fun run() {
        bottomNavigation.apply {
            animate()
                .setDuration(100)
                .setStartDelay(100)
                .translationY(height.toFloat())
                .withEndAction(BottomNavAnimationEndAction(this))
                .start()
        }
    }
}
