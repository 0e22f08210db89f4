/*
 * Fragment-scoped tracker whose only own behavior is reporting a display event; every dependency
 * is passed unchanged to the base tracker, whose inherited track call sends the event.
 */
package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject
import unnamed.AnalyticsEvent2 as SourcedAnalyticsEvent

class FragmentAnalyticsTracker @Inject constructor(
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(
    analytics = analytics,
    appLaunchInfoHelper = appLaunchInfoHelper,
    appVisibilityHelper = appVisibilityHelper,
    fragment = fragment
) {

    /**
     * Pairs a fixed illustration full-screen source with the caller's source, which may be null.
     */
    override fun trackDisplay(source: AnalyticsSource?) {
        track(
            SourcedAnalyticsEvent(IllustrationFullScreenSource(), source)
        )
    }
}
