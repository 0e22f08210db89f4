package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper

/**
 * View model of the appearance screen ([DisplaySettingsFragment]): gives the screen the night mode
 * settings it shows and changes, and follows the screen's visibility like the other settings screens.
 */
class DisplaySettingsViewModel2(
    val nightModeHelper: UserSettingsService,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /** Sends an action of the screen (a theme choice) with its source. */
    fun trackEvent(action: AnalyticsEvent, source: AnalyticsSource?) = track(AnalyticsEvent2(action, source))

    /** The appearance screen sends no display event of its own. */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) = Unit
}
