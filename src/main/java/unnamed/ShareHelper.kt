/*
 * Helpers that start external apps through a system chooser. sendEmail builds a mailto intent and
 * hands it to share, which logs the error and shows a toast if starting the chooser throws.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.widget.Toast

fun Activity.sendEmail(email: String?, subject: String?, body: String) {
    // A null address sends nothing, and no chooser is shown.
    email?.let {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            // EXTRA_EMAIL expects a string array, so the address is wrapped in a one-element
            // array.
            putExtra(Intent.EXTRA_EMAIL, listOf(it).toTypedArray())
            putExtra(Intent.EXTRA_TEXT, body)
        }
        share(
            intent = intent,
            chooserTitle = "Envoyer un email",
        )
    }
}

fun Context.share(intent: Intent, sender: IntentSender? = null, chooserTitle: String? = null) {
    try {
        startActivity(Intent.createChooser(intent, chooserTitle, sender))
    } catch (e: Exception) {
        Logger.error(e, "Error while sharing")
        Toast.makeText(this, "Aucune application de partage trouvée", Toast.LENGTH_SHORT).show()
    }
}
