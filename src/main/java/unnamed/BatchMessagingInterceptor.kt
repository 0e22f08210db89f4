package unnamed

import com.batch.android.Batch
import com.batch.android.BatchInAppMessage

/**
 * Class that hold functionality for message Batch inAppMessaging
 */
class BatchMessagingInterceptor(
    val messagingHelper: MainActivityNavigator,
    val messagingActivityLifecycleListener: MessagingLifecycleHelper,
) : Batch.Messaging.InAppInterceptor, Batch.Messaging.LifecycleListener {

    /**
     * Called before Batch shows an in-app message; the returned flag decides who displays it.
     */
    override fun onBatchInAppMessageReady(inAppMessage: BatchInAppMessage): Boolean {
        Logger.info("Batch: BatchMessagingInterceptor.onBatchMessageReady ${inAppMessage.mepContent}")

        // If the App can handle message in the currently visible activity,
        // return false to tell Batch SDK that it should wait for us to handle it.
        // If not, return true for Batch SDK to handle the message.
        val currentActivity = messagingActivityLifecycleListener.currentActivity.get()

        // Decided per message from whichever activity is current now, so answers can differ
        // between messages.
        return !messagingHelper.canHandle(currentActivity)
    }

    // MESSAGING LIFECYCLE

    override fun onBatchMessageClosed(
        messageId: String?,
        reason: Batch.Messaging.LifecycleListener.MessagingCloseReason?
    ) {
        // Lifecycle callbacks only log; the id and reason may be null.
        Logger.info("Batch: BatchMessagingInterceptor.onBatchMessageClosed=$messageId, reason=$reason")
    }

    override fun onBatchMessageShown(messageId: String?) {
        Logger.info("Batch: BatchMessagingInterceptor.onBatchMessageShown=$messageId")
    }

}
