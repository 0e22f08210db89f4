/*
 * Reports that a live contribution screen was shown, for the given fragment. The base tracker gets
 * the analytics, app launch and visibility helpers. Each view report wraps a display event, built
 * from the injected analytics data, together with the caller's source. Construction also registers
 * a configuration.
 */
package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject

internal class LiveAnalyticsViewModel @Inject constructor(
    private val analyticsData: Map<String, Any>?,
    liveId: String?,
    liveService: LiveService,
    deviceInfo: DeviceInfo,
    private val defaultStorageService: DefaultStorageService,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    init {
        // This runs once per instance, at construction, so it happens before any view can be
        // tracked.
        ConfigRegistry.register(AppConfigConfig)
    }

    override fun trackView(source: AnalyticsSource?) {
        // Both analyticsData and source may be null, and each is passed on as it is.
        val event = AnalyticsEventWithSource(LiveContributionDisplayEvent(analyticsData), source)
        trackEvent(event)
    }
}
