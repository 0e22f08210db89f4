/*
 * Hands an updater-screen click to the activity's data source, which opens the website; the
 * clicked view itself is ignored.
 */
package unnamed

import android.view.View
import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * The updater's button on an outdated OS: opens the website instead of the app.
 */
class SiteClickListener(private val activity: AppUpdaterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.updateDataSource.openWebsiteFallback(activity)
    }
}
