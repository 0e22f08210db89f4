/*
 * Implements the ads screen callback with no state of its own. Back finishes the given activity,
 * resume and start do nothing, and the analytics source is the navigation info's
 * fromNavigationInfo, returned as is.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject

/**
 * What the app does for the ads screen: leaving it closes the screen and returns to the page below;
 * the analytics source of the navigation that opened it is read from its navigation info.
 */
class GoogleAdsActivityCallbackImpl @Inject constructor(
    private val routeController: RouteController,
    private val navigationController: NavigationController,
    private val userSessionService: BooleanStateHolder,
    private val pushLaunchTracker: PushLaunchTracker,
    private val favoritesSyncService: Checkable,
) : AdsActivityCallback {

    override fun onBackPressed(activity: FragmentActivity) {
        // Finishing ends the ads activity, so the screen beneath it comes back.
        activity.finish()
    }

    override fun onResume() {}

    override fun onStart(activity: FragmentActivity) {}

    override fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource? = navigationInfo.fromNavigationInfo
}
