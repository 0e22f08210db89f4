/*
 * Publishes a ConfigUserState that pairs the current configuration with the current user. It
 * starts from the present values and posts a new state when the user changes or when the
 * subscription button configuration changes. Listeners are registered on the user service and the
 * configuration observers in init and removed in onCleared. No display event is tracked.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper

class SubscriptionViewModel(
    private val confManager: ConfManager<Configuration>,
    private val userInfoService: UserInfoService,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /**
     * Read-only view of stateInternal for observers.
     */
    val state: LiveData<ConfigUserState>
    private val stateInternal: MutableLiveData<ConfigUserState>

    /**
     * Pairs the new user with the configuration current at call time. postValue lets the listener
     * run off the main thread.
     */
    private val userInfoListener: (User, User) -> Unit = { _, newUser ->
        stateInternal.postValue(ConfigUserState(confManager.conf, newUser))
    }

    // only the subscription button configuration triggers a new state
    private val configListener: (Configuration?, Configuration?) -> Unit = { oldConf, newConf ->
        if (oldConf?.subscription?.button != newConf?.subscription?.button) {
            stateInternal.postValue(
                ConfigUserState(
                    newConf,
                    userInfoService.user
                )
            )
        }
    }

    init {
        // stateInternal is assigned before either listener is registered, because a listener call
        // reads it.
        stateInternal = MutableLiveData(ConfigUserState(confManager.conf, userInfoService.user))
        state = stateInternal

        userInfoService.addListener(userInfoListener)
        confManager.observers.add(configListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Removing both listeners keeps the services from calling into, or holding on to, a
        // cleared view model.
        confManager.observers.remove(configListener)
        userInfoService.removeListener(userInfoListener)
    }

    /** This view model only publishes the state; it sends no display event. */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) = Unit
}
