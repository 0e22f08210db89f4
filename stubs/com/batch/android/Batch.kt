// Stand-in for com.batch.android.Batch of the Batch push SDK (not served by any registry): sends and fetches nothing.
package com.batch.android

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.UUID

/** Entry point of the push SDK: start, intents, push display options and in-app messaging. */
object Batch {
    private var apiKey: String? = null
    /**
     * A new random id each time the process starts, while the SDK's installation id stays the same
     * across launches of the app.
     */
    private val installationId = UUID.randomUUID().toString()
    private val sessionId = UUID.randomUUID().toString()

    @JvmStatic
    fun start(apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun onNewIntent(activity: Activity, intent: Intent?) {}

    @JvmStatic
    fun getSessionID(): String = sessionId

    /** Internal: hands an SDK event result to the listeners of the given event kinds; no listener is registered here. */
    @JvmStatic
    fun d(kinds: java.util.EnumSet<*>, result: com.batch.android.j1.b) {}

    object User {
        @JvmStatic
        fun getInstallationID(): String = installationId

        @JvmStatic
        fun editor(): BatchUserDataEditor = BatchUserDataEditor()

        /** The installation's attributes: none are kept here, so the listener gets an empty map. */
        @JvmStatic
        fun fetchAttributes(context: Context, listener: BatchAttributesFetchListener) {
            listener.onSuccess(emptyMap())
        }
    }

    /** The user profile: its identity, its attributes and the events tracked for it (none are sent). */
    object Profile {
        var customUserId: String? = null
            private set
        val trackedEvents = mutableListOf<Pair<String, BatchEventAttributes?>>()

        @JvmStatic
        fun identify(customUserId: String?) {
            this.customUserId = customUserId
        }

        @JvmStatic
        fun editor(): BatchProfileAttributeEditor = BatchProfileAttributeEditor()

        @JvmStatic
        fun trackEvent(name: String, attributes: BatchEventAttributes?) {
            // Events are only kept in this list; the SDK sends tracked events to Batch's servers.
            trackedEvents.add(name to attributes)
        }
    }

    object Push {
        private val channelsManager = ChannelsManager()
        var notificationInterceptor: BatchNotificationInterceptor? = null
            private set
        var smallIconResourceId: Int = 0
            private set
        var notificationsColor: Int = 0
            private set

        @JvmStatic
        fun requestNotificationPermission(context: Context) {}

        /** The push registration of this installation; the stand-in registers nothing. */
        @JvmStatic
        fun getRegistration(): BatchPushRegistration? = null

        @JvmStatic
        fun getChannelsManager(): ChannelsManager = channelsManager

        @JvmStatic
        fun setNotificationInterceptor(interceptor: BatchNotificationInterceptor?) {
            notificationInterceptor = interceptor
        }

        @JvmStatic
        fun setSmallIconResourceId(resourceId: Int) {
            smallIconResourceId = resourceId
        }

        @JvmStatic
        fun setNotificationsColor(color: Int) {
            notificationsColor = color
        }

        /** The intent that opens [intent] with the push's extras, for a notification's tap. */
        @JvmStatic
        fun makePendingIntent(context: Context, intent: Intent, pushIntentExtras: Bundle): PendingIntent {
            intent.putExtras(pushIntentExtras)
            return PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /** The notification channel the pushes are posted on. */
    class ChannelsManager {
        var channelIdOverride: String? = null
            private set

        fun setChannelIdOverride(channelId: String?) {
            channelIdOverride = channelId
        }
    }

    object Messaging {
        var automaticMode = true
            private set
        var doNotDisturbEnabled = false
            private set
        var showForegroundLandings = false
            private set
        var lifecycleListener: LifecycleListener? = null
            private set
        var inAppInterceptor: InAppInterceptor? = null
            private set

        @JvmStatic
        fun setAutomaticMode(enabled: Boolean) {
            automaticMode = enabled
        }

        @JvmStatic
        fun setDoNotDisturbEnabled(enabled: Boolean) {
            doNotDisturbEnabled = enabled
        }

        @JvmStatic
        fun setShowForegroundLandings(enabled: Boolean) {
            showForegroundLandings = enabled
        }

        @JvmStatic
        fun setLifecycleListener(listener: LifecycleListener?) {
            lifecycleListener = listener
        }

        @JvmStatic
        fun setInAppInterceptor(interceptor: InAppInterceptor?) {
            inAppInterceptor = interceptor
        }

        /** The message held back while do-not-disturb was on; the stand-in receives none. */
        @JvmStatic
        fun popPendingMessage(): BatchMessage? = null

        /** The stand-in has no message renderer: every message gives an unsupported view. */
        @JvmStatic
        fun loadMessagingView(context: Context, message: BatchMessage): BatchMessagingView =
            BatchMessagingView(BatchMessagingView.Kind.Unsupported)

        interface InAppInterceptor {
            fun onBatchInAppMessageReady(message: BatchInAppMessage): Boolean
        }

        interface LifecycleListener {
            enum class MessagingCloseReason { Action, Auto, Dismiss, Error }

            fun onBatchMessageShown(messageIdentifier: String?)

            fun onBatchMessageClosed(messageIdentifier: String?, reason: MessagingCloseReason?) {}
        }
    }
}
