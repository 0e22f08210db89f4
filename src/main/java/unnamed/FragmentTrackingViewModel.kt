/*
 * Base view model that tracks screen analytics for one fragment, which it holds only through a
 * weak reference. visibleObserver and activeObserver update the visible and active flags, and
 * screen events reach analytics only while both flags are true. Subclasses react through the open
 * hooks. onCleared detaches the visibility manager's observers and drops the manager.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.FragmentVisibilityManager

import java.lang.ref.WeakReference

abstract class FragmentTrackingViewModel(
    private val analytics: Analytics,
    protected val appLaunchInfoHelper: AppLaunchInfoHelper,
    fragment: Fragment
) : ViewModel() {

    /**
     * Weak, so the view model, which can outlive its fragment, does not keep it alive; after
     * clearFragment or garbage collection, every lookup yields null.
     */
    internal var fragmentRef = WeakReference(fragment)

    var fragmentVisibilityManager: FragmentVisibilityManager? = null
    protected var visible = false
    protected var active = false
    var previousVisible = false

    /**
     * Saves the prior value in previousVisible before overwriting visible, so a change from false
     * to true can be detected; it calls no hook.
     */
    val visibleObserver = { visible: Boolean ->
        previousVisible = this.visible
        this.visible = visible
    }

    /**
     * Stores the flag, then runs onActiveUpdated before onVisibilityUpdated.
     */
    val activeObserver = { active: Boolean ->
        this.active = active
        onActiveUpdated()
        onVisibilityUpdated()
    }

    open fun onVisibilityUpdated() {}
    open fun onActiveUpdated() {}
    open fun trackDisplay(analyticsSource: AnalyticsSource?) {}

    /** The active state when the display was last reported (the screens' trackers report it once per activation). */
    protected var lastActive = false

    protected fun notifyVisibility(analyticsSource: AnalyticsSource?) {
        // Recorded before trackDisplay so that subclasses can later compare it with active.
        lastActive = active
        trackDisplay(analyticsSource)
    }

    /** What the screens call on their destruction. */
    fun release() = clearFragment()

    fun track(event: AnalyticsEvent2) = trackScreenEvent(event)

    fun clearFragment() {
        fragmentRef.clear()
    }

    fun resolveSource(): AnalyticsSource? {

        // A source held by the fragment wins over one it provides; the held one is then cleared,
        // so a second call returns only the provided source.
        var source = (fragmentRef.get() as? AnalyticsSourceHolder)?.source
        val providedSource = (fragmentRef.get() as? AnalyticsSourceProvider)?.analyticsSource
        if (source == null) {
            source = providedSource
        }
        (fragmentRef.get() as? AnalyticsSourceHolder)?.source = null
        return source
    }

    fun trackScreenEvent(tagAnalyticsEvent: AnalyticsEvent2) {
        // Events are dropped unless the screen is both visible and active, and also for the launch
        // fragment or when the event has no name.
        if (!visible || !active) return
        val fragment = fragmentRef.get()
        if (appLaunchInfoHelper.isLaunchFragment(fragment)) return
        analytics.trackEvent(
            tagAnalyticsEvent.eventName ?: return,
            tagAnalyticsEvent.eventParams
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Removes every observer this manager registered with the app, activity, fragment and
        // pager helpers.
        fragmentVisibilityManager?.apply {
            appVisibilityHelper.removeApplicationObserver(applicationStateObserver)
            appVisibilityHelper.removeActivitynObserver(activityStateObserver)

            fragmentVisibleObserver?.let { visibleObservers.remove(it) }
            fragmentActiveObserver?.let { activeObservers.remove(it) }

            pagerVisibilityManager?.removeListener(this@apply.pagerObserver)
        }
        fragmentVisibilityManager = null
    }
}
