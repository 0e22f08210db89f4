/*
 * Fragment tracker that, on display, sends an AssociateAccountDisplayEvent wrapped in
 * AnalyticsEvent2 through the inherited track; all constructor dependencies go to
 * BaseFragmentTracker.
 */
package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject

class PostSubscriptionViewModel @Inject constructor(
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /**
     * A null source is put into the event unchanged.
     */
    override fun trackDisplay(source: AnalyticsSource?) {
        track(
            AnalyticsEvent2(
                AssociateAccountDisplayEvent(),
                source
            )
        )
    }
}
