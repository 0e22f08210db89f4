/*
 * Holds the My Courrier screen state, which is either a connection wall or content, together with
 * the current configuration and user pair. Init registers one listener on the ConfManager
 * observers and one on UserInfoService, then posts the starting state from whether the user is
 * registered. onCleared removes both listeners, so they do not outlive the view model. Every
 * update goes through postValue, so observers see it asynchronously on the main thread.
 * trackDisplay reads the latest state to decide which analytics events to send.
 */
package com.evdarix.courrierinternationallemag.features.moncourrier

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Inject
import unnamed.AnalyticsEvent2
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.BaseFragmentTracker
import unnamed.ConfigUserState
import unnamed.MonCourrierNoAccountDisplay
import unnamed.TabHeaderSubscriptionButtonDisplay
import unnamed.User
import unnamed.UserInfoService

class MonCourrierViewModel @Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val tabBarItem: PagerTabBarItem,
    private val userInfoService: UserInfoService,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment),
    DefaultLifecycleObserver {

    val stateLiveData = MutableLiveData<MonCourrierViewState>()
    /**
     * Seeded synchronously with the current configuration and user, unlike stateLiveData, whose
     * first value is only posted.
     */
    private val configUserLiveData = MutableLiveData(ConfigUserState(confManager.getConf(), userInfoService.getUser()))
    /**
     * The same LiveData instance as configUserLiveData, exposed under a public name.
     */
    val configUserLiveDataView: MutableLiveData<ConfigUserState> = configUserLiveData

    /**
     * Both configurations may be null. Null-safe access makes a null-to-null change compare equal,
     * so nothing is posted.
     */
    private val configurationListener: (Configuration?, Configuration?) -> Unit = { oldConfiguration, newConfiguration ->
        // Show the content when the premium flag changed for a registered user
        val isPremium = userInfoService.getUser().isRegistered() && oldConfiguration?.premium != newConfiguration?.premium
        if (isPremium) {
            stateLiveData.postValue(MonCourrierViewState.Content)
        }

        val oldButton = oldConfiguration?.subscription?.button
        val newButton = newConfiguration?.subscription?.button
        if (oldButton != newButton) {
            configUserLiveData.postValue(ConfigUserState(newConfiguration, userInfoService.getUser()))
        }
    }

    /**
     * The old user is ignored. The pair is rebuilt with the current configuration, and the state
     * follows registration status.
     */
    private val userListener: (User, User) -> Unit = { _, newUser ->
        configUserLiveData.postValue(ConfigUserState(confManager.getConf(), newUser))

        if(newUser.isRegistered()){
            stateLiveData.postValue(MonCourrierViewState.Content)
        } else {
            stateLiveData.postValue(MonCourrierViewState.ConnectionWall)
        }
    }

    init {
        confManager.observers.add(configurationListener)
        userInfoService.addUserListener(userListener)

        // Because of postValue, stateLiveData.value stays null until the main thread runs the
        // posted update.
        if(userInfoService.getUser().isRegistered()) {
            stateLiveData.postValue(MonCourrierViewState.Content)
        } else {
            stateLiveData.postValue(MonCourrierViewState.ConnectionWall)
        }
    }

    override fun onCleared() {
        super.onCleared()
        confManager.observers.remove(configurationListener)
        userInfoService.removeUserListener(userListener)
    }

    override fun trackDisplay(source: AnalyticsSource?) {

        // Runs for any non-premium user, whichever state is shown.
        if (!userInfoService.getUser().isPremium()) {
            val analyticsEvent = TabHeaderSubscriptionButtonDisplay(tabBarItem.analyticsData)
            track(AnalyticsEvent2(analyticsEvent, source))
        }

        // Track the no account display when the connection wall is visible
        if (stateLiveData.value == MonCourrierViewState.ConnectionWall) {
            track(AnalyticsEvent2(MonCourrierNoAccountDisplay(), source))
        }
    }
}
