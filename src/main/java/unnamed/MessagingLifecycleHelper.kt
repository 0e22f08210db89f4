/*
 * Extends Batch's activity lifecycle helper to control in-app messages. On creation,
 * do-not-disturb is enabled for every activity except MainActivity. On resume, the activity is
 * remembered and passed to messagingHelper, and pending messages are shown if it is a
 * FragmentActivity.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import java.lang.ref.WeakReference
import javax.inject.Inject

class MessagingLifecycleHelper @Inject constructor(val messagingHelper: BatchPushHandler) : BatchActivityLifecycleHelper() {

    /**
     * Weakly held so a finished activity can still be collected; it starts empty and points to the
     * latest resumed activity.
     */
    var currentActivity: WeakReference<Activity?> = WeakReference(null)

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        super.onActivityCreated(activity, bundle)
        Batch.Messaging.setDoNotDisturbEnabled(activity !is MainActivity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivity = WeakReference(activity)
        messagingHelper.setDoNotDisturb(activity)
        if (activity is FragmentActivity) {
            messagingHelper.showPendingMessages(activity)
        }
    }
}
