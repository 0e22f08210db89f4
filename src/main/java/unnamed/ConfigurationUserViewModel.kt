/*
 * Exposes a LiveData state that pairs the current configuration with the current user, refreshed
 * by listeners on both sources, and reports a subscription-button display to analytics. Listeners
 * are added in init and removed in onCleared, so updates stop once the view model is cleared.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabBarItem
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper

class ConfigurationUserViewModel(
    private val confManager: ConfManager<Configuration>,
    private val tabBarItem: TabBarItem,
    private val userInfoService: UserInfoService,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(
    analytics = analytics,
    appLaunchInfoHelper = appLaunchInfoHelper,
    appVisibilityHelper = appVisibilityHelper,
    fragment = fragment
) {

    val userStateLiveData: LiveData<ConfigUserState>
        get() = userState

    /**
     * Seeded synchronously from the current configuration and user, so observers get a value
     * immediately.
     */
    private val userState = MutableLiveData(ConfigUserState(confManager.getConf(), userInfoService.getUser()))

    private val userChangeListener: (User, User) -> Unit = { _, newUser ->
        userState.postValue(ConfigUserState(confManager.getConf(), newUser))
    }

    /**
     * Only a change in the subscription button posts a new state; two configurations that both
     * lack a subscription compare equal as null and post nothing.
     */
    private val configurationChangeListener: (oldTabBarConfiguration: Configuration?, newTabBarConfiguration: Configuration?) -> Unit =
        { oldTabBarConfiguration: Configuration?, newTabBarConfiguration: Configuration? ->
            if (oldTabBarConfiguration?.subscription?.button != newTabBarConfiguration?.subscription?.button) {
                userState.postValue(ConfigUserState(newTabBarConfiguration, userInfoService.getUser()))
            }
        }

    /**
     * Runs after the listener properties above are set, since Kotlin initialises properties and
     * init blocks in declaration order.
     */
    init {
        userInfoService.addListener(userChangeListener)
        confManager.observers.add(configurationChangeListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Removal needs the same listener instances that were added, which is why they are kept as
        // properties.
        confManager.observers.remove(configurationChangeListener)
        userInfoService.removeListener(userChangeListener)
    }

    override fun trackDisplay(source: AnalyticsSource?) {
        // Premium users never produce the display event.
        if (!userInfoService.getUser().isPremium) {
            track(
                AnalyticsEvent2(
                    analyticsEvent = TabHeaderSubscriptionButtonDisplay(
                        values = tabBarItem.analyticsData
                    ),
                    analyticsSource = source
                )
            )
        }
    }
}
