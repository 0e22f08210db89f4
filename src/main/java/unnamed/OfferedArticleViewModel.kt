/*
 * View model for the offered-article screen that keeps an ArticleQuotaState flow in step with the
 * user's remaining quota and the module's purchase configuration. Listeners registered at creation
 * push updates into the flow from viewModelScope and are removed when the view model is cleared.
 * Display tracking sends an OfferedArticleDisplay event carrying the given analytics data.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OfferedArticleViewModel constructor(
    private val moduleConfiguration: LmdEditorialModuleConfiguration,
    private val analytics: Analytics,
    private val userInfoService: UserInfoService,
    private val offeredArticleService: OfferedArticleService,
    articleUrl: String?,
    private val analyticsData: Map<String, Any>?,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /**
     * Assigned in init, not here, before any listener is registered.
     */
    val state: MutableStateFlow<ArticleQuotaState>

    /**
     * On each user change, only the evergreen tier field is replaced with the new user's remaining
     * quota.
     */
    private val userListener: (oldUser: User, newUser: User) -> Unit = { _, newUser ->
        viewModelScope.launch {
            state.updateState {
                copy(currentEvergreenTier = newUser.remainingQuota)
            }
        }
    }
    /**
     * Any configuration change, whatever its values, resets the load state to Idle.
     */
    private val moduleListener: (previous: PurchaseVerification?, current: PurchaseVerification?) -> Unit = { _, _ ->
        viewModelScope.launch {
            state.updateState {
                copy(state = LoadState.Idle)
            }
        }
    }

    init {
        // Starts at 0, with the current user's quota and an Idle load state.
        state = MutableStateFlow(
            ArticleQuotaState(
                0,
                userInfoService.currentUser().remainingQuota,
                LoadState.Idle
            )
        )

        userInfoService.addListener(userListener)
        moduleConfiguration.addConfigurationObserver(moduleListener)
    }

    override fun onCleared() {
        super.onCleared()

        // The exact lambda instances must be removed, which is why they are kept in fields.
        userInfoService.removeListener(userListener)
        moduleConfiguration.removeConfigurationObserver(moduleListener)
    }

    override fun trackEvent(source: AnalyticsSource) {
        sendEvent(
            SourcedEvent(
                OfferedArticleDisplay(analyticsData = analyticsData),
                source
            )
        )
    }
}
