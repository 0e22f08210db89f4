/*
 * Holds the app updater navigator and update manager for injection as one dependency.
 */
package unnamed

import javax.inject.Inject

class AppUpdaterDependencies @Inject constructor(
    val appUpdaterNavigator: AppUpdaterNavigator,
    val updateManager: AppUpdateManager
)
