/*
 * On a click, asks the updater activity's data source to open the store with the given download
 * URL, which may be null.
 */
package unnamed

import android.view.View
import fr.torralio.versionchecker.view.AppUpdaterActivity

class AppUpdaterClickListener(val context: AppUpdaterActivity, val downloadUrl: String?) : View.OnClickListener {

    override fun onClick(v: View) {
        context.updateDataSource.openStore(context, downloadUrl)
    }
}
