/*
 * Makes the bar visible first, then animates translationY back to 0 over 100 ms. Visibility comes
 * first because a bar left hidden would animate unseen.
 */
package unnamed

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Slides the bottom bar back into view, the reverse of [BottomNavHideRunnable].
 */
class ShowNavigationRunnable(
    private val bottomNavigation: BottomNavigationView
) : Runnable {
    /**
     * Starting this while a hide animation is still running replaces that animation on the same
     * property.
     */
    override fun run() {
        bottomNavigation.apply {
            visibility = android.view.View.VISIBLE
            animate()
                .setDuration(100)
                .translationY(0f)
                .start()
        }
    }
}
