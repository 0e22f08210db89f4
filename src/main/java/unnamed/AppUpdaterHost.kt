package unnamed

import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * Bind and unbind take the activity so the host can tell which instance is attached.
 */
interface AppUpdaterHost {

    /**
     * Bind [activity].
     */
    fun bindActivity(activity: AppUpdaterActivity)

    /**
     * Unbind [activity].
     */
    fun unbindActivity(activity: AppUpdaterActivity)

    /**
     * The host [AppUpdaterActivity] has performed a [AppUpdaterActivity.onResume] on itself.
     */
    fun onResume()
}
