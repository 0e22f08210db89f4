package unnamed

import android.view.View
import fr.torralio.versionchecker.view.AppUpdaterActivity

class UpdaterBatchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind 0 closes the updater screen, any other kind forwards the click to Batch
        when (kind) {
            0 -> {
                val activity = target as AppUpdaterActivity
                activity.onBackPressed()
            }
            else -> {
                com.batch.android.l.d.g(target as com.batch.android.l.d, view)
            }
        }
    }
}
