// Stand-in for com.batch.android.BatchActivityLifecycleHelper of the Batch push SDK (not served by any registry).
package com.batch.android

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The activity callbacks the push SDK is told the app's activity changes through. */
open class BatchActivityLifecycleHelper : Application.ActivityLifecycleCallbacks {
    /**
     * All callbacks do nothing here; the SDK's helper drives Batch's session with them.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
