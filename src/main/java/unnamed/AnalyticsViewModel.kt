package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class AnalyticsViewModel @Inject constructor(
    dispatcher: AppDispatchers,
    val userAuthService: UserRepository,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    ///region Property(ies)
    val coroutineContext: CoroutineContext = dispatcher.io + CoroutineContextFactory.createJob()

    /**
     * Starts with no value, so observers get nothing until something posts a state.
     */
    val uiState: MutableLiveData<ViewStateResult> = MutableLiveData()

    ///endregion

    ///region Inherited
    override fun trackAnalyticsSource(source: AnalyticsSource) {
        // Each analytics source is reported as a screen event.
        sendEvent(AnalyticsEvent2(ScreenEvent(), source))
    }

    ///endregion
}
