/*
 * restorePurchases sets Loading at once, then runs completePurchase in the view model scope and
 * wraps its result in Outcome. The screen observes stateLiveData. Tracking comes from
 * BaseFragmentTracker, with the display event turned off.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import kotlinx.coroutines.launch

/**
 * View model of the restore-purchase screen: restores the store purchase of the device through the
 * subscription service (the back end checks its receipt) and publishes the loading state, then the
 * outcome, for the screen to show.
 */
class RestorePurchaseViewModel(
    private val dispatcher: AppDispatchers,
    private val subscriptionService: SubscriptionService,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /**
     * The private mutable state behind the read-only stateLiveData, so only this class changes it.
     */
    private val state = MutableLiveData<ViewState3>()
    val stateLiveData: LiveData<ViewState3> get() = state

    fun restorePurchases() {
        // Set before launching so the screen shows Loading at once; LiveData's value setter must
        // be called on the main thread.
        state.value = ViewState3.Loading
        viewModelScope.launch(dispatcher.main) {
            // completePurchase suspends here, and the outcome is published when it returns; the
            // launch is cancelled along with viewModelScope when the view model is cleared.
            state.value = ViewState3.Outcome(subscriptionService.completePurchase())
        }
    }

    /** The restore screen reports no display event of its own. */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) = Unit
}
