package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Builds the app's plain message dialogs: a title, a message and an OK button. */
object DialogFactory {

    /** A dialog showing [title] and [body]; [onOk] runs when OK is tapped (the dialog closes either way). */
    fun createDialog(
        activity: Context,
        title: String?,
        body: String?,
        onOk: DialogInterface.OnClickListener? = null
    ): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(body)
        .setPositiveButton(android.R.string.ok, onOk)
        .create()
}
