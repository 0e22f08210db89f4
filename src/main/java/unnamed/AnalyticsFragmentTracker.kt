/*
 * Makes BaseFragmentTracker injectable for one fragment, passing analytics, launch info, app
 * visibility and that fragment straight to its constructor.
 */
package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject

public class AnalyticsFragmentTracker @Inject constructor(
    deviceInfo: DeviceInfo,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment)
