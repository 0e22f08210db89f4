/*
 * Implements the update screen's host hooks. Back presses go to the navigation controller.
 * Attaching hands the activity to the route controller with null and false extras. Resume
 * re-applies three toggle states.
 */
package unnamed

import fr.torralio.versionchecker.view.AppUpdaterActivity
import javax.inject.Inject

class AppUpdaterDelegate @Inject constructor(private val navigationController: NavigationController, private val routeController: RouteController, private val silentLoginManager: BooleanStateHolder, private val receiptCheckManager: PushLaunchTracker, private val favoritesSyncManager: Checkable) : AppUpdaterHost {
    override fun goBack(activity: AppUpdaterActivity) {
        navigationController.goBack()
    }

    override fun attachActivity(appUpdaterActivity: AppUpdaterActivity) {
        routeController.attach(appUpdaterActivity, null, null, false)
    }

    override fun onResume() {
        // Each line writes the current value back through its setter, so any setter side effect
        // runs again with the unchanged value.
        silentLoginManager.isEnabled = silentLoginManager.isEnabled
        receiptCheckManager.isEnabled = receiptCheckManager.isEnabled
        favoritesSyncManager.setChecked(favoritesSyncManager.isChecked())
    }
}
