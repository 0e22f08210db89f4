package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.FragmentVisibilityManager
import java.lang.ref.WeakReference

/**
 * Base of the screen view models that report their display to analytics: follows whether the
 * fragment is visible and active, and when it becomes both, reports the display once with the
 * analytics source the fragment was opened from.
 */
abstract class ViewModelBase(
    protected val analytics: Analytics,
    protected val appLaunchInfoHelper: AppLaunchInfoHelper,
    fragment: Fragment
) : ViewModel() {

    /** Held weakly, as the view model can outlive its fragment. */
    protected val fragmentRef = WeakReference(fragment)

    protected lateinit var visibilityManager: FragmentVisibilityManager

    protected var visible = false
    protected var active = false

    /** The active state when the display was last reported. */
    protected var lastActive = false

    /** Observer of the fragment's visibility. */
    protected val started: (Boolean) -> Unit = { isVisible ->
        visible = isVisible
        recordVisibility()
        updateVisibility()
    }

    /** Observer of the fragment's active (resumed, in front) state. */
    protected val resumed: (Boolean) -> Unit = { isActive ->
        active = isActive
        recordVisibility()
        updateVisibility()
    }

    abstract fun updateVisibility()

    abstract fun recordVisibility()

    /** Reports the screen's display with the source it was opened from. */
    abstract fun trackDisplay(analyticsSource: AnalyticsSource?)

    /**
     * The source the screen was opened from: one set on an [AnalyticsSourceHolder] wins over the
     * fragment's own and is used once.
     */
    protected fun computeVisibility(): AnalyticsSource? {
        val fragment = fragmentRef.get()
        val source = (fragment as? AnalyticsSourceHolder)?.source
            ?: (fragment as? AnalyticsSourceProvider)?.analyticsSource
        (fragment as? AnalyticsSourceHolder)?.source = null
        return source
    }

    protected fun notifyVisibility(analyticsSource: AnalyticsSource?) {
        lastActive = active
        trackDisplay(analyticsSource)
    }

    /** Sends an event of the screen, unless the screen is the one the app was launched on. */
    fun track(event: AnalyticsEvent2) {
        if (appLaunchInfoHelper.isFragmentAllowed(fragmentRef.get())) return
        analytics.trackEvent(event.eventName ?: return, event.eventParams)
    }

    /** Called by the screen when it is destroyed: stops following the fragment's visibility. */
    fun release() {
        if (::visibilityManager.isInitialized) {
            fragmentRef.get()?.lifecycle?.removeObserver(visibilityManager)
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (::visibilityManager.isInitialized) {
            fragmentRef.get()?.lifecycle?.removeObserver(visibilityManager)
        }
        fragmentRef.clear()
    }
}
