/*
 * When run, builds a dialog on the activity from the download error's title and display message,
 * and shows it.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

class ErrorDialogRunnable(
    private val activity: AppCompatActivity,
    private val error: MagazineDownloadError
) : Runnable {
    override fun run() {
        DialogFactory.createDialog(
            activity = activity,
            title = error.getTitle(),
            body = error.getDisplayMessage(),
            null
        ).show()
    }
}
