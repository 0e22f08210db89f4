/*
 * Customizes Batch push notifications: each notification's tap action becomes a Batch pending
 * intent that opens MainActivity marked as a push launch. The notification id Batch received is
 * passed back unchanged.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.batch.android.Batch
import com.batch.android.BatchNotificationInterceptor
import com.evdarix.courrierinternationallemag.features.home.MainActivity

/**
 * Makes push notifications open MainActivity when tapped.
 */
class PushNotificationInterceptor : BatchNotificationInterceptor() {

    override fun getPushNotificationCompatBuilder(
        context: Context,
        defaultBuilder: NotificationCompat.Builder,
        pushIntentExtras: Bundle,
        notificationId: Int,
    ): NotificationCompat.Builder {
        val activityIntent = Intent(context, MainActivity::class.java).apply {
            // Marks the launch as coming from a push, so the opened activity can tell it apart
            // from a normal start.
            putExtra("EXTRA_IS_PUSH", true)
        }
        // The push payload extras go to Batch together with the activity intent when the tap
        // action is built.
        defaultBuilder.setContentIntent(
            Batch.Push.makePendingIntent(
                context,
                activityIntent,
                pushIntentExtras,
            ),
        )

        return defaultBuilder
    }

    /**
     * Keeps the id Batch received, so notifications are not renumbered.
     */
    override fun getPushNotificationId(
        context: Context,
        receivedId: Int,
        pushIntentExtras: Bundle,
    ) =
        receivedId
}
