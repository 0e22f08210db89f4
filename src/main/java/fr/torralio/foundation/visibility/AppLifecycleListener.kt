/*
 * Joins two callback sources in one contract. The first is process-level lifecycle methods, bound
 * by annotations to start, stop, resume and pause events. The second is every per-activity
 * callback of the application, each redeclared abstract so an implementer has to supply all of
 * them.
 */
package fr.torralio.foundation.visibility

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface AppLifecycleListener : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * These annotated methods run only once the implementer is registered as an observer on a
     * lifecycle, and then each runs on that lifecycle's matching event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START) fun onAppStarted()
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun onAppStopped()
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) fun onForeground()
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) fun onBackground()

    override fun onActivityStarted(activity: Activity)

    override fun onActivityStopped(activity: Activity)

    override fun onActivityResumed(activity: Activity)

    override fun onActivityPaused(activity: Activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)

    override fun onActivityDestroyed(activity: Activity)
}
