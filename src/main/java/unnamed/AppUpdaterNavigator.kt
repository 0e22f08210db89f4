/*
 * Declares the contract only. openStore needs the updater activity itself and accepts a null
 * fallback URL, while the other two methods take any activity.
 */
package unnamed

import android.app.Activity
import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * Opens the updater for an update state, then the store or the website the update points to.
 */
interface AppUpdaterNavigator {
    fun handleUpdateState(activity: Activity, updateState: UpdateState)

    fun openStore(activity: AppUpdaterActivity, websiteFallbackUrl: String?)

    fun openWebsiteFallback(activity: Activity)
}
