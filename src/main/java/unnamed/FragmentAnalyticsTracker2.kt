/*
 * Tracks analytics for a fragment. Each call wraps either the injected data map or a given event,
 * together with its source, into AnalyticsEvent2, then hands it to the inherited track method.
 */
package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject

class FragmentAnalyticsTracker2 @Inject constructor(
    private val analyticsData: Map<String, Any>?,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    override fun trackDisplay(source: AnalyticsSource?) {
        // The data map may be null; it is passed to the holder unchanged.
        track(AnalyticsEvent2(AnalyticsDataHolder(analyticsData), source))
    }

    fun trackEvent(analyticsEvent: AnalyticsEvent, analyticsSource: AnalyticsSource) {
        track(AnalyticsEvent2(analyticsEvent, analyticsSource))
    }
}
