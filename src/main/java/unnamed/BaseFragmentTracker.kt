/*
 * Tracks a fragment's visibility for analytics. It hooks a FragmentVisibilityManager into the
 * fragment lifecycle and reacts to its visible and active updates.
 */
package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.foundation.visibility.FragmentVisibilityManager
import unnamed.EventSubscriber as PagerVisibilityManager
import unnamed.FragmentTrackingViewModel as ViewModelBase

abstract class BaseFragmentTracker(
    analytics: Analytics, appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper, fragment: Fragment,
    pagerVisibilityManager: PagerVisibilityManager? = null,
    pagerKey: String? = null, pagerPosition: Int? = null
) : ViewModelBase(analytics, appLaunchInfoHelper, fragment) {

    init {
        // The pager visibility manager is passed on only when pagerKey is non-null, so a manager
        // given without a key is ignored.
        fragmentVisibilityManager = FragmentVisibilityManager(
            appVisibilityHelper,
            visibleObserver, activeObserver,
            if (pagerKey == null) null else pagerVisibilityManager, pagerKey, pagerPosition
        )
        // The manager is observed only while the fragment is still referenced. The !! relies on
        // the assignment just above.
        fragmentRef.get()?.lifecycle?.addObserver(fragmentVisibilityManager!!)
    }

    final override fun onVisibilityUpdated() {
        if (active && visible && !appLaunchInfoHelper.isFragmentAllowed(fragmentRef.get())) {
            // A notification is skipped when active has not changed since lastActive was last
            // recorded.
            if (lastActive == active) return
            notifyVisibility(resolveSource())
        }
    }

    final override fun onActiveUpdated() {
        // lastActive is recorded only while the fragment is not visible.
        if (visible) return
        lastActive = active
    }
}
