/*
 * Asks the system on every read, so the value follows changes the user makes in the notification
 * settings.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Notification helper: tells whether the user lets the app post notifications (the
 * "app.push_authorized" analytics property reads it).
 */
class ContextWrapper2(private val context: Context) : Toggleable {

    override val isChecked: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
