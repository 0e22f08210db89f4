package unnamed

import android.app.Activity

/**
 * One activity lifecycle step as the visibility helper reports it: the new state and the activity
 * it happened to (null before any activity).
 */
data class ActivityStateData(
    val state: LifecycleState,
    val activity: Activity?
)
