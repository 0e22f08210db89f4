package unnamed

import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * Both calls take the activity so the host can tell which instance it serves.
 */
interface AppUpdaterHost {

    /**
     * Goes back, when [activity] is asked to go back.
     */
    fun goBack(activity: AppUpdaterActivity)

    /**
     * Attaches [activity], when it starts.
     */
    fun attachActivity(activity: AppUpdaterActivity)

    /**
     * The host [AppUpdaterActivity] has performed a [AppUpdaterActivity.onResume] on itself.
     */
    fun onResume()
}
