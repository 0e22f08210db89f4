/*
 * Tracks whether the process is in the foreground or background, and tracks the lifecycle of
 * MainActivity. Each change is stored in public flags and pushed to registered observer lambdas.
 * Assigning applicationState or activityState goes through a setter that writes an
 * ObservableProperty copy, and that copy's afterChange calls every observer in its list. Going to
 * the background through onBackground increments the launch counter, updates stored preferences,
 * resets the version service and sets fromBackground. The next activity start then tags the
 * current fragment or activity with a launch source. Process lifecycle callbacks are registered
 * once, in init.
 */
package com.evdarix.courrierinternationallemag.features.navigation

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.evdarix.courrierinternationallemag.analytics.source.AppLaunchDirectSource
import com.evdarix.courrierinternationallemag.features.home.MainActivity

import fr.torralio.foundation.visibility.AppVisibilityHelper

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import unnamed.ActivityStateData
import unnamed.AnalyticsSourceHolder
import unnamed.Analytics
import unnamed.ApplicationBackgroundAction
import unnamed.AppLifecycleState as ApplicationState
import unnamed.ApplicationWillEnterForegroundEvent
import unnamed.FirstLaunchEvent
import unnamed.LifecycleState
import unnamed.Logger2
import unnamed.Resettable
import unnamed.RouteController
import unnamed.PreferencesStore as UserPreferences

class AppVisibilityHelperImpl @Inject internal constructor(
        private val userPreferences: UserPreferences,
        private val analyticsTracker: Analytics,
        private val appVersionService: Resettable,
        private val routeController: RouteController
) : AppVisibilityHelper {

    // region public properties
    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    /**
     * The three activity flags change only for MainActivity, while applicationForeground changes
     * on both pairs of app callbacks.
     */
    override var applicationForeground = false
    override var activityCreated = false
    override var activityStarted = false
    override var activityResumed = false
    // endregion

    // region private properties
    private val applicationObservers: ArrayList<(ApplicationState) -> Unit> = arrayListOf()
    private val activityObservers: ArrayList<(ActivityStateData) -> Unit> = arrayListOf()

    /**
     * The initializer writes the backing field without running this setter, so construction
     * notifies nobody. After that, observers are notified before the field itself changes, and
     * each observer receives the new value as its argument.
     */
    private var applicationState: ApplicationState = ApplicationState.BACKGROUND
        set(value) {
            applicationStateObservable = value
            field = value
        }

    private var activityState: ActivityStateData = ActivityStateData(LifecycleState.CREATED, null)
        set(value) {
            activityStateObservable = value
            field = value
        }

    /**
     * Only onBackground increments this counter, and the foreground logs print it. The first
     * foreground logs launch=0, and the foreground after one onBackground logs launch=1.
     */
    private val launchCount = AtomicInteger(0)
    /**
     * It starts true, so the first activity start after creation is handled as a return from
     * background.
     */
    private var fromBackground = true
    // endregion

    // Observable copies of the states above, notifying the registered observers on every change
    private var applicationStateObservable: ApplicationState by object : ObservableProperty<ApplicationState>(applicationState) {
        override fun afterChange(property: KProperty<*>, oldValue: ApplicationState, newValue: ApplicationState) {
            // afterChange runs on every assignment, even when the value is unchanged. onAppStopped
            // followed by onBackground therefore notifies observers of BACKGROUND twice.
            applicationObservers.forEach { observer -> observer(newValue) }
        }
    }

    private var activityStateObservable: ActivityStateData by object : ObservableProperty<ActivityStateData>(activityState) {
        override fun afterChange(property: KProperty<*>, oldValue: ActivityStateData, newValue: ActivityStateData) {
            activityObservers.forEach { observer -> observer(newValue) }
        }
    }

    init {
        // Registers for process lifecycle callbacks. onAppStarted/onAppStopped and
        // onForeground/onBackground are expected to arrive through this registration. It comes
        // after the observable copies, as addObserver replays the events up to the current state.
        lifecycle.addObserver(this)
    }

    // region public methods
    override fun addActivityObserver(observer: (ActivityStateData) -> Unit) {
        activityObservers.add(observer)
    }

    override fun addApplicationObserver(observer: (ApplicationState) -> Unit) {
        applicationObservers.add(observer)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Other activities are ignored here. They neither change the flags nor notify the activity
        // observers.
        if (activity is MainActivity) {
            activityCreated = true
            activityState = ActivityStateData(LifecycleState.CREATED, activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            activityCreated = false
            activityState = ActivityStateData(LifecycleState.DESTROYED, activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is MainActivity) {
            activityResumed = false
            activityState = ActivityStateData(LifecycleState.PAUSED, activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            activityResumed = true
            activityState = ActivityStateData(LifecycleState.RESUMED, activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // NO-OP
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is MainActivity) {
            activityStarted = true
            activityState = ActivityStateData(LifecycleState.STARTED, activity)
        }
        // This check applies to any activity, not only MainActivity, and it runs once per return
        // from background because the flag is cleared at once.
        if (fromBackground) {
            fromBackground = false
            val currentFragment: Fragment? = routeController.getCurrentFragment()
            Logger2.info("On Activity started from BACKGROUND [currentActivity:$activity, currentFragment:$currentFragment]")
            // The current fragment is tried first. If it is not a holder or already has a source,
            // the activity gets the source instead, but only if the activity has none yet.
            if (currentFragment is AnalyticsSourceHolder && currentFragment.source == null) {
                currentFragment.source = AppLaunchDirectSource
            } else if (activity is AnalyticsSourceHolder && activity.source == null) {
                activity.source = AppLaunchDirectSource
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is MainActivity) {
            activityStarted = false
            activityState = ActivityStateData(LifecycleState.STOPPED, activity)
        }
    }

    override fun onAppStarted() {
        applicationForeground = true
        applicationState = ApplicationState.FOREGROUND
        Logger2.info("App just moved to FOREGROUND (launch=$launchCount) with onStart")
        analyticsTracker.trackEvent(ApplicationWillEnterForegroundEvent(), null)
    }

    override fun onAppStopped() {
        applicationForeground = false
        applicationState = ApplicationState.BACKGROUND
        Logger2.info("App just moved to BACKGROUND with onStop")
        analyticsTracker.trackEvent(ApplicationBackgroundAction(), null)
    }

    /**
     * Unlike onAppStopped, this path also increments the counter, updates the preferences, sets
     * fromBackground and resets the version service.
     */
    override fun onBackground() {
        applicationForeground = false
        applicationState = ApplicationState.BACKGROUND
        launchCount.incrementAndGet()

        // Update user preferences
        userPreferences.run {
            // Adds one to whatever the getter returns, and stamps the current time as the last
            // sync date.
            setCreatedAt(getCreatedAt() + 1)
            setLastSyncDate(Date())
        }

        // Update app lifecycle
        fromBackground = true

        // Reset app version service
        appVersionService.reset()
        Logger2.info("App just moved to BACKGROUND with onPause")
    }

    override fun onForeground() {
        applicationForeground = true
        applicationState = ApplicationState.FOREGROUND
        Logger2.info("App just moved to FOREGROUND (launch=$launchCount) with onResume")
        // FirstLaunchEvent is tracked only when the version service reports ready. Otherwise the
        // move to the foreground is only logged.
        if (appVersionService.ready) {
            analyticsTracker.trackEvent(FirstLaunchEvent(), null)
        }
    }

    override fun removeActivitynObserver(observer: (ActivityStateData) -> Unit) {
        // Removal uses the equality of function values, so the same lambda instance that was added
        // must be passed here.
        activityObservers.remove(observer)
    }

    override fun removeApplicationObserver(observer: (ApplicationState) -> Unit) {
        applicationObservers.remove(observer)
    }
    // endregion
}
