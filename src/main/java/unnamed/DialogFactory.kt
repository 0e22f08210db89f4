/*
 * All three builders end in createDialog, which only creates the AlertDialog, so callers must
 * still call show(). The OK label comes from the platform's android.R.string.ok, so it follows the
 * device language.
 */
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

    /** A dialog with only a title; [onOk] runs on the OK button. */
    fun createAlertDialog(context: Context, title: String?, onOk: (DialogInterface, Int) -> Unit): AlertDialog? =
        createDialog(context, title, null, onOk)

    /** Like [createDialog]; unless [allowSelfDismiss], only the button closes it, running [buttonCallback]. */
    fun create(
        context: Context,
        title: String?,
        message: String?,
        allowSelfDismiss: Boolean,
        buttonCallback: () -> Unit
    ): AlertDialog = createDialog(context, title, message) { _, _ -> buttonCallback() }.apply {
        // Runs on the created dialog inside apply, so the returned dialog already has the setting.
        // With true, a back press can close the dialog without calling buttonCallback.
        setCancelable(allowSelfDismiss)
    }
}
