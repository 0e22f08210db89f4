/*
 * Reports a fragment's analytics through the inherited BaseFragmentTracker and sends password
 * changes by building a LoadResultLambda from this instance and both passwords, then invoking it
 * at once. The IO-dispatched coroutineContext, with its own Job, and the uiState LiveData are
 * public alongside it.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import unnamed.UserAuthService as UserRepository
import unnamed.ChangePasswordDisplayEvent as ScreenEvent

class AnalyticsViewModel @Inject constructor(
    dispatcher: AppDispatchers,
    val userAuthService: UserRepository,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    ///region Property(ies)
    val coroutineContext: CoroutineContext = dispatcher.io + Job()

    /**
     * The star projection lets any ViewStateResult payload be posted. It holds no value until
     * something sets one.
     */
    val uiState: MutableLiveData<ViewStateResult<*>> = MutableLiveData()

    ///endregion

    ///region Inherited
    override fun trackDisplay(source: AnalyticsSource?) {
        // Each display report pairs a new ChangePasswordDisplayEvent with the given source, which
        // may be null.
        track(AnalyticsEvent2(ScreenEvent(), source))
    }

    /**
     * Public pass-through to the inherited track, returning whatever track returns.
     */
    fun sendAnalytics(event: AnalyticsEvent2) = track(event)

    /** Sends the password change and posts its outcome to [uiState]. */
    suspend fun submitPasswordChange(currentPassword: String, newPassword: String) =
        LoadResultLambda(this, currentPassword, newPassword)()

    ///endregion
}
