/*
 * Keeps the settings menu list current and reports menu analytics. Night-mode, user and
 * configuration changes are registered in init and removed in onCleared, and each one calls
 * refreshMenu. refreshMenu rebuilds the items on the IO dispatcher, diffs them against the
 * previous list and posts both as a success state to menuLiveData on the main thread. Refreshes
 * run one at a time under a mutex, and a pending-refresh counter keeps the visibility tracker's
 * refreshing flag set until the last one ends. Visible items reported by the tracker's channel
 * become analytics events tagged with settingsSource.
 */
package fr.torralio.settings.features.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.settings.features.analytics.SettingsSource
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.nightModeLiveData
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.SettingsConfiguration as AppConfiguration
import unnamed.AppDispatchers
import unnamed.AppLaunchInfoHelper
import unnamed.BaseFragmentTracker
import unnamed.CoroutineContextFactory
import unnamed.NightModeSettings
import unnamed.PurchaseVerification
import unnamed.SettingsDiffCallback
import unnamed.SettingsItemsSource
import unnamed.AnalyticsEvent2 as SettingsMenuAnalyticsEvent
import unnamed.SettingsMenuBuilder
import unnamed.SettingsDisplayScreen as SettingsMenuDisplayAnalyticsEvent
import unnamed.SettingsResult
import unnamed.User
import unnamed.UserInfoService
import unnamed.UserAuthService as UserRepository
import unnamed.UserSettingsObserver
import unnamed.VisibilityTrackerHandler

class SettingsMenuViewModel @Inject constructor(
    dispatcher: AppDispatchers,
    val userInfoService: UserInfoService,
    val userAuthService: UserRepository,
    val settingsMenuData: SettingsMenuBuilder,
    val userSettingsService: NightModeSettings,
    val settingsConfiguration: AppConfiguration,
    val visibilityTrackerHandler: VisibilityTrackerHandler,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment), DefaultLifecycleObserver {

    /**
     * Tagged onto each visible-item event; it stays null until set from outside, and the event
     * then carries null.
     */
    var settingsSource: SettingsSource? = null

    /**
     * Refresh coroutines launch with this context, so builds and diffs run on the IO dispatcher
     * rather than the main thread.
     */
    val coroutineContext: CoroutineContext = dispatcher.io + Job()

    val menuLiveData = MutableLiveData<UiState>()

    val settingsChangeListener = SettingsChangeListener()

    val configChangeListener = ConfigurationChangeListener()

    val userSettingsObserver = UserSettingsObserver(this)

    /**
     * The last published list; each refresh diffs against it and replaces it, always inside
     * refreshMutex.
     */
    var menuItems = ArrayList<Any>()

    /**
     * Serializes refreshes so each diff is computed against the list the previous refresh stored,
     * not against a list that is being replaced.
     */
    private val refreshMutex = Mutex()

    private val pendingRefreshes = AtomicInteger(0)

    init {
        // observeForever has no lifecycle owner, so only the removal in onCleared stops these
        // callbacks.
        userSettingsService.nightModeLiveData.observeForever(userSettingsObserver)
        userInfoService.addUserChangeListener(settingsChangeListener)
        settingsConfiguration.addConfObserver(configChangeListener)
        refreshMenu()

        // Tracks each menu item reported as visible
        viewModelScope.launch {
            // Runs for the view model's lifetime, suspending until the tracker's channel yields an
            // item.
            visibilityTrackerHandler.visibleItems.consumeEach {
                val source = SettingsItemsSource(it.item)
                track(SettingsMenuAnalyticsEvent(source, settingsSource))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        userSettingsService.nightModeLiveData.removeObserver(userSettingsObserver)
        userInfoService.removeUserChangeListener(settingsChangeListener)
        settingsConfiguration.removeConfObserver(configChangeListener)
    }

    override fun trackDisplay(analyticsSource: AnalyticsSource?) {
        track(SettingsMenuAnalyticsEvent(SettingsMenuDisplayAnalyticsEvent(), analyticsSource))
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        visibilityTrackerHandler.handleRecyclerViewVisibility()
    }

    fun refreshMenu() {
        // The increment and the flag set share this lock with the decrement below, so a finishing
        // refresh cannot clear the flag between them. With two calls the count reaches 2; the
        // first to finish leaves 1 and the flag true, and the second leaves 0 and clears it.
        synchronized(pendingRefreshes) {
            pendingRefreshes.incrementAndGet()
            visibilityTrackerHandler.refreshing.set(true)
        }
        viewModelScope.launch(coroutineContext) {
            refreshMutex.withLock {
                val builder = settingsMenuData

                val newItems = builder.buildSettingsMenuItems()
                val diffResult = diffMenus(old = menuItems, new = newItems)
                menuItems = newItems

                val result = SettingsResult(menuItems, diffResult)

                // Each result is set on the main thread in turn, so every diff is delivered.
                withContext(Dispatchers.Main) {
                    menuLiveData.value = UiState.Success<SettingsResult>(result)
                }

                // Runs after the new list is posted, while refreshing is still true for this
                // refresh.
                visibilityTrackerHandler.handleRecyclerViewVisibility()
                synchronized(pendingRefreshes) {
                    if (pendingRefreshes.decrementAndGet() == 0) {
                        visibilityTrackerHandler.refreshing.set(false)
                    }
                }
            }
        }
    }

    private fun diffMenus(old: List<Any>, new: List<Any>): DiffUtil.DiffResult {
        val diffCallback = SettingsDiffCallback().apply {
            oldList = old
            newList = new
        }
        return DiffUtil.calculateDiff(diffCallback)
    }

    /** The logout row: signs the user out; the user change then rebuilds the menu. */
    fun logout() {
        viewModelScope.launch { userAuthService.logout() }
    }

    fun sendAnalyticsEvent(analyticsEvent: AnalyticsEvent, analyticsSource: AnalyticsSource) {
        track(SettingsMenuAnalyticsEvent(analyticsEvent, analyticsSource))
    }

    inner class SettingsChangeListener : (User, User) -> Unit {
        /**
         * Both users are ignored; any change simply rebuilds the menu.
         */
        override fun invoke(found: User, oldUser: User) {
            refreshMenu()
        }
    }

    inner class ConfigurationChangeListener : (Any?, Any?) -> Unit {
        override fun invoke(found: Any?, oldConfiguration: Any?) {
            refreshMenu()
        }
    }
}
