package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.foundation.visibility.FragmentVisibilityManager
import unnamed.EventSubscriber as PagerVisibilityManager

abstract class BaseFragmentTracker(
    analytics: Analytics, appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper, fragment: Fragment,
    pagerVisibilityManager: PagerVisibilityManager? = null,
    pagerKey: String? = null, pagerPosition: Int? = null
) : ViewModelBase(analytics, appLaunchInfoHelper, fragment) {

    init {
        visibilityManager = FragmentVisibilityManager(
            appVisibilityHelper,
            started, resumed,
            if (pagerKey == null) null else pagerVisibilityManager, pagerKey, pagerPosition
        )
        // The observer is registered only if the fragment is still referenced.
        fragmentRef.get()?.lifecycle?.addObserver(visibilityManager)
    }

    final override fun updateVisibility() {
        if (active && visible && !appLaunchInfoHelper.isFragmentAllowed(fragmentRef.get())) {
            // Nothing is sent while the active state equals the one last recorded.
            if (lastActive == active) return
            notifyVisibility(computeVisibility())
        }
    }

    final override fun recordVisibility() {
        // lastActive stays unchanged while visible.
        if (visible) return
        lastActive = active
    }
}
