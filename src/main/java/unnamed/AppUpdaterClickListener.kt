package unnamed

import android.view.View
import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * Opens updateUrl through the activity's navigator on every click.
 */
class AppUpdaterClickListener(val activity: AppUpdaterActivity, val updateUrl: String) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.appUpdaterNavigator.navigate(activity, updateUrl)
    }
}
