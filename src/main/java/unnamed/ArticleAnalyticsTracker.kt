/*
 * Tracks this fragment's page view by sending one AnalyticsEvent built from a new
 * ModalDisplayProvider, through the tracking inherited from BaseFragmentTracker.
 */
package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject

class ArticleAnalyticsTracker @Inject constructor(
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) :
    BaseFragmentTracker(
        analytics,
        appLaunchInfoHelper,
        appVisibilityHelper,
        fragment
    ) {

    /**
     * The source argument is ignored, so every call sends the same kind of event whatever source
     * is passed.
     */
    override fun trackPage(source: AnalyticsSource) {
        trackEvent(AnalyticsEvent(ModalDisplayProvider(), null),)
    }
}
