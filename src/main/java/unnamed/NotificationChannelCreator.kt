/*
 * Registers a high-importance notification channel with the system NotificationManager. The
 * channel has a fixed id, name and description, a white light, a vibration pattern and public
 * lock-screen visibility. The Context is injected. On Android, creating a channel whose id already
 * exists only updates its name and description, so settings the user changed stay as they are.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color

import javax.inject.Inject

class NotificationChannelCreator @Inject constructor(
    private val context: Context
) {
    companion object {
        /**
         * Android reads this as wait 200 ms, vibrate 500, pause 1000, vibrate 300.
         */
        private val vibrationPattern = longArrayOf(200, 500, 1000, 300)
    }

    @SuppressLint("InlinedApi")
    fun createChannel() {
        // Create a channel.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // If this id changes, a new channel is created and the old one stays registered.
        val id = "courrierinternational_channel"
        val name: CharSequence = "Journal Exemple"
        val description = "Les notifications de Journal Exemple"
        val mChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
        mChannel.description = description
        mChannel.lightColor = Color.WHITE
        mChannel.vibrationPattern = vibrationPattern
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // If the service is not a NotificationManager, the cast gives null and no channel is
        // created.
        notificationManager?.createNotificationChannel(mChannel)
    }
}
