/*
 * Runnable that refreshes the labels of a bottom navigation view when run.
 */
package unnamed

import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationLabelUpdater(
    private val bottomNavigation: BottomNavigationView,
) : Runnable {
    override fun run() {
        bottomNavigation.updateLabels()
    }
}
