/*
 * A lifecycle-owning listener that passes application states and per-activity states to registered
 * lambda observers and exposes current foreground, created, started and resumed flags, which
 * FragmentVisibilityManager combines with its own state.
 */
package fr.torralio.foundation.visibility

import androidx.lifecycle.LifecycleOwner
import unnamed.ActivityStateData
import unnamed.AppLifecycleState

interface AppVisibilityHelper : LifecycleOwner, AppLifecycleListener {
    /**
     * Observers are lambdas, so removing one needs the same instance that was added.
     */
    fun addApplicationObserver(observer: (AppLifecycleState) -> Unit)
    fun removeApplicationObserver(observer: (AppLifecycleState) -> Unit)

    fun addActivityObserver(observer: (ActivityStateData) -> Unit)
    fun removeActivitynObserver(observer: (ActivityStateData) -> Unit)

    var applicationForeground: Boolean
    var activityCreated: Boolean
    var activityStarted: Boolean
    var activityResumed: Boolean
}
