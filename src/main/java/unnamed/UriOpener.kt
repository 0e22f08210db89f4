/*
 * Opens a Uri in another app through an ACTION_VIEW intent and returns whether the launch was
 * started.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object UriOpener {
    @JvmStatic
    fun openUri(activity: Activity?, uri: Uri): Boolean {
        var isEnabled = false
        // A null activity only logs a warning and returns false.
        if (activity == null) {
            Logger.forest.warn("Activity is null can't open the uri")
        } else {
            try {
                val httpsUri = uri.buildUpon().scheme(uri.scheme?.lowercase()).build()
                activity.startActivityForResult(Intent(Intent.ACTION_VIEW, httpsUri), 42890)
                isEnabled = true
            } catch (e: Exception) {
                Toast.makeText(activity, "Aucune application ne permet d’ouvrir cet élément", Toast.LENGTH_SHORT).show()
            }
        }
        return isEnabled
    }
}
