/*
 * Holds which wall (authentication, subscription or redirect) a fragment shows and reports its
 * display to analytics. The state is chosen once at construction from the incitement mode and
 * configuration name, then exposed read-only as a StateFlow. Both display tracking and source
 * lookup branch on the current state's subtype. trackDisplay builds the matching wall event from
 * the optional analytics data and passes it, with the caller's source, to the base tracker.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.analytics.source.SubscriptionRedirectWallSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.evdarix.courrierinternationallemag.analytics.source.AuthenticationWallSource
import com.evdarix.courrierinternationallemag.analytics.source.SubscriptionWallSource
import unnamed.AnalyticsEvent2 as TagAnalyticsEvent
import unnamed.SubscriptionWallDisplayEvent as SubscriptionWallEvent

class IncitementViewModel @Inject constructor(
    incitementMode: AuthStep,
    configurationName: String,
    private val analyticsData: Map<String, Any>?,
    private val lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration,
    private val authenticationIncitementConfiguration: AuthenticationIncitementConfiguration,
    private val subscriptionIncitementConfiguration: SubscriptionIncitementConfiguration,
    private val redirectIncitementConfiguration: SourceFactory,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /**
     * Each mode resolves its configuration by name from a different provider; subscription also
     * records whether subscription is available, read once here.
     */
    private val incitementState: MutableStateFlow<IncitementState> = run {
        val isSubscriptionAvailable = lmdEditorialModuleConfiguration.isSubscriptionAvailable()
        MutableStateFlow<IncitementState>(
            when (incitementMode) {
                AuthStep.AUTHENTICATION -> IncitementState.Authentication(authenticationIncitementConfiguration.resolve(configurationName))
                AuthStep.SUBSCRIPTION -> IncitementState.Subscription(subscriptionIncitementConfiguration.getConfiguration(configurationName), isSubscriptionAvailable)
                AuthStep.REDIRECT -> IncitementState.Redirect(redirectIncitementConfiguration.getConfiguration(configurationName))
            }
        )
    }

    /**
     * Read-only view of the same flow, so observers can collect the state but not replace it.
     */
    val incitementStateFlow: StateFlow<IncitementState> = incitementState

    override fun trackDisplay(source: AnalyticsSource?) {
        // Any state subtype other than the three walls returns early without tracking.
        val event: AnalyticsEvent = when (val incitementState = incitementState.value) {
            is IncitementState.Authentication -> AuthenticationWallDisplayEvent(analyticsData)
            is IncitementState.Subscription -> SubscriptionWallEvent(analyticsData)
            is IncitementState.Redirect -> RedirectWallEvent(analyticsData)
            else -> return
        }
        // The given source, possibly null, travels with the event.
        track(TagAnalyticsEvent(event, source))
    }

    /**
     * Maps each wall to its analytics source; the redirect source also serves as the fallback for
     * any other state.
     */
    fun getAnalyticsSource(): AnalyticsSource = when (val incitementState = incitementState.value) {
        is IncitementState.Authentication -> AuthenticationWallSource
        is IncitementState.Subscription -> SubscriptionWallSource
        is IncitementState.Redirect -> SubscriptionRedirectWallSource
        else -> SubscriptionRedirectWallSource
    }
}
