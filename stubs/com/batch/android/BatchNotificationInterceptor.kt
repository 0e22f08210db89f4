// Stand-in for com.batch.android.BatchNotificationInterceptor of the Batch push SDK (not served by any registry).
package com.batch.android

import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat

/** Lets the app change a push notification before it is posted. */
abstract class BatchNotificationInterceptor {
    open fun getPushNotificationCompatBuilder(
        context: Context,
        defaultBuilder: NotificationCompat.Builder,
        pushIntentExtras: Bundle,
        notificationId: Int,
    ): NotificationCompat.Builder = defaultBuilder

    open fun getPushNotificationId(context: Context, receivedId: Int, pushIntentExtras: Bundle): Int = receivedId
}
