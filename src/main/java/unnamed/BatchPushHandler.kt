/*
 * Connects the Batch push and in-app messaging SDK to the app's main screen. setup configures
 * Batch once for the application: notification channel, interceptors, notification look and manual
 * message display. initialize asks for notification permission. Incoming intents go to
 * handleIntent, which forwards them to Batch, and to routeIntent, which reads a landing message
 * from the push payload and shows it on MainActivity. extractUri turns the payload's deeplink into
 * the intent's data. Several entry points do nothing when the configuration turns Batch off.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.batch.android.Batch
import com.batch.android.BatchMessage
import com.batch.android.BatchMessagingException
import com.batch.android.BatchMessagingView
import com.batch.android.BatchPushPayload
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.configuration.ConfManager
import javax.inject.Inject
import unnamed.BatchMessagingInterceptor as InAppMessagingListener
import unnamed.NotificationChannelCreator as NotificationChannelsHelper

/**
 * Handler for push notifications using Batch SDK as well as associated In-App messages.
 *
 * @param channelsHelper The notification channels helper, run when Batch is set up.
 * @param confManager The configuration manager to check if Batch is enabled
 * @param deviceInfo The device information used to select the Batch API key
 */
class BatchPushHandler @Inject constructor(
    private val channelsHelper: NotificationChannelsHelper,
    private val confManager: ConfManager<Configuration>,
    deviceInfo: DeviceInfo,
) : MainActivityNavigator {

    /**
     * Key passed to Batch.start in setup, chosen once at construction depending on whether this is
     * a production build.
     */
    private val batchApiKey = if (deviceInfo.isProductionBuild()) {
        "BATCH_API_KEY_PLACEHOLDER_1"
    } else {
        "BATCH_API_KEY_PLACEHOLDER_2"
    }

    /**
     * Registered on the application in setup and also handed to the in-app messaging listener, so
     * both use the same instance.
     */
    val activityCallbacks = MessagingLifecycleHelper(this)

    private val notificationInterceptor by lazy { PushNotificationInterceptor() }

    /**
     * Serves as both the lifecycle listener and the in-app interceptor for Batch messaging, and is
     * given this handler and the activity callbacks.
     */
    private val messagingListener by lazy { InAppMessagingListener(this, activityCallbacks) }

    override fun initialize(context: Context) {
        if (!isBatchEnabled()) return
        Batch.Push.requestNotificationPermission(context)
    }

    override fun setup(application: CriApplication) {
        // A failure while creating the notification channel is reported, but Batch still starts.
        try {
            channelsHelper.createChannel()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
        Batch.start(batchApiKey)
        application.registerActivityLifecycleCallbacks(activityCallbacks)
        // In manual mode Batch does not show landing messages on its own, so routeIntent and
        // showPendingMessages display them through showLandingMessage.
        Batch.Messaging.setAutomaticMode(false)
        // Batch posts its notifications on this fixed channel id rather than on a channel of its
        // own.
        Batch.Push.getChannelsManager().setChannelIdOverride(
            "courrierinternational_channel"
        )
        Batch.Push.setNotificationInterceptor(notificationInterceptor)
        Batch.Push.setSmallIconResourceId(R.drawable.ic_notification)
        Batch.Push.setNotificationsColor(
            ContextCompat.getColor(
                application,
                R.color.ic_notification_color
            )
        )
        Batch.Messaging.setLifecycleListener(messagingListener)
        Batch.Messaging.setInAppInterceptor(messagingListener)
        Batch.Messaging.setShowForegroundLandings(true)
    }

    override fun handleIntent(activity: MainActivity, intent: Intent?) {
        if (!isBatchEnabled()) return
        Batch.onNewIntent(activity, intent)
    }

    override fun canHandle(activity: Activity?): Boolean {
        return activity is MainActivity
    }

    override fun routeIntent(activity: MainActivity, intent: Intent?) {
        if (!isBatchEnabled()) return
        try {
            // A missing intent, missing extras or a bundle without a Batch payload ends routing
            // without any log.
            if (intent == null) return
            val bundle = intent.extras ?: return
            val payload = BatchPushPayload.payloadFromBundle(bundle) ?: return

            if (payload.hasLandingMessage()) {
                showLandingMessage(activity, payload.landingMessage)
            }
        } catch (e: BatchPushPayload.ParsingException) {
            Timber.e(e)
        }
    }

    override fun extractUri(intent: Intent?): Uri? {
        if (intent == null) return null
        val bundle = intent.extras ?: return null
        // A deeplink found in the payload is also written into the intent's data, so later readers
        // of intent.data see it. Parsing errors are logged, and any other throwable just yields
        // null.
        return try {
            val payload = BatchPushPayload.payloadFromBundle(bundle)
            if (payload.hasDeeplink()) {
                val uri = Uri.parse(payload.deeplink)
                intent.data = uri
                uri
            } else null
        } catch (e: BatchPushPayload.ParsingException) {
            Timber.e(e, "Error while parsing Batch push payload")
            null
        } catch (e: Throwable) {
            null
        }
    }

    /** In-app messages wait while another activity than MainActivity is in front. */
    fun setDoNotDisturb(activity: Activity) {
        Batch.Messaging.setDoNotDisturbEnabled(activity !is MainActivity)
    }

    /** Shows the message Batch held back while do-not-disturb was on. */
    override fun showPendingMessages(activity: FragmentActivity) {
        // Each call shows at most one held message, and it still goes through the enabled and
        // MainActivity checks in showLandingMessage.
        Batch.Messaging.popPendingMessage()?.let { showLandingMessage(activity, it) }
    }

    private fun isBatchEnabled(): Boolean {
        // A missing third-party section, batch section or active value counts as enabled, so only
        // an explicit false turns Batch off.
        return confManager.conf.thirdParties?.batch?.active ?: true
    }

    /**
     * Show landing message associated with Batch push notification
     */
    private fun showLandingMessage(activity: FragmentActivity, message: BatchMessage) {
        if (!isBatchEnabled()) return
        // Any FragmentActivity is accepted, but the message is dropped unless it is MainActivity.
        if (activity !is MainActivity) return
        try {
            val batchMessagingView = Batch.Messaging.loadMessagingView(activity, message)
            // Batch decides the kind: a fragment is added under the tag batch-landing, a view is
            // attached to the activity, and any other kind is ignored.
            when (batchMessagingView.kind) {
                BatchMessagingView.Kind.Fragment ->
                    batchMessagingView.showFragment(activity.supportFragmentManager, "batch-landing")

                BatchMessagingView.Kind.View ->
                    batchMessagingView.showView(activity)

                else ->
                    return
            }
        } catch (e: BatchMessagingException) {
            Timber.e(e, "Could not display Batch in-app message.")
        }
    }
}
