/*
 * Builds the settings menu as a list of item models chosen by the current user's login, account
 * and subscription state, and publishes each list with its DiffUtil result through LiveData.
 * Settings emissions, user changes and configuration changes all call refreshMenu. Each rebuild is
 * chained behind the previous one, so every list is diffed against the one published just before
 * it. The visibility tracker's replay flag stays raised while a rebuild runs, and items it reports
 * as seen become analytics events. onCleared removes everything registered in init.
 */
package fr.torralio.settings.settings.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.visibility.AppVisibilityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import unnamed.AdListener
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.AecSettingsConfiguration
import unnamed.AnalyticsEvent
import unnamed.AuthAction
import unnamed.BaseMenuViewModel
import unnamed.Dispatcher
import unnamed.Jobs
import unnamed.MenuAccountInfo
import unnamed.MenuActionItem
import unnamed.MenuDescribedActionItem
import unnamed.MenuDiffCallback
import unnamed.MenuDivider
import unnamed.MenuHeader
import unnamed.MenuItemModel
import unnamed.MenuLinkItem
import unnamed.MenuPlaceholder
import unnamed.MenuSpacer
import unnamed.MenuUpdate
import unnamed.OpenMenuEvent
import unnamed.SettingsChange
import unnamed.SettingsMenuData
import unnamed.TrackedItem
import unnamed.TrackingEvent
import unnamed.UserAuthService
import unnamed.UserChange
import unnamed.UserInfoService
import unnamed.UserSettingsService
import unnamed.VisibilityTrackerHandler

class SettingsMenuViewModel @Inject constructor(
    dispatcher: Dispatcher,
    val userInfoService: UserInfoService,
    val userAuthService: UserAuthService,
    val settingsMenuData: SettingsMenuData,
    val userSettingsService: UserSettingsService,
    val settingsConfiguration: AecSettingsConfiguration,
    val visibilityTrackerHandler: VisibilityTrackerHandler,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) :
    BaseMenuViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment),
    DefaultLifecycleObserver {

    /**
     * Attached to each seen-item event at the moment it is consumed; it stays null until assigned.
     */
    var analyticsSource: AdListener? = null
    val coroutineContext: CoroutineContext = dispatcher.io + Jobs.create()
    /**
     * Only ever set on the main thread, once per finished rebuild.
     */
    val menuState = MutableLiveData<MenuState>()

    // Kept as fields so that onCleared can unregister the same instances.
    private val userInfoListener: Function2<UserChange, UserChange, Unit> = UserInfoListener()
    private val settingsListener: Function2<SettingsChange?, SettingsChange?, Unit> =
        SettingsChangeListener()
    /**
     * The emitted value is ignored; any emission triggers a full rebuild.
     */
    private val settingsObserver = Observer<Any?> { refreshMenu() }

    /**
     * The last published list. It starts empty, so the first diff reports every item as an
     * insertion.
     */
    private var menuItems: List<MenuItemModel> = ArrayList()

    // The latest rebuild; each new rebuild waits for the previous one to end first.
    private var refreshJob: Job? = null

    /**
     * Registration happens before the first refreshMenu, so a change arriving during construction
     * still triggers another rebuild.
     */
    init {
        userSettingsService.getSettings().observeForever(settingsObserver)
        userInfoService.addUserChangeListener(userInfoListener)
        settingsConfiguration.addListener(settingsListener)

        refreshMenu()

        // Runs for the life of viewModelScope and turns each seen item into a TrackedItem event,
        // using its event name.
        viewModelScope.launch {
            visibilityTrackerHandler.seenItems.consumeEach { item ->
                trackEvent(TrackingEvent(TrackedItem(item.eventName), analyticsSource))
            }
        }
    }

    /**
     * Records that the menu was opened, attributed to the given listener.
     */
    override fun trackOpen(adListener: AdListener?) {
        trackEvent(TrackingEvent(OpenMenuEvent(), adListener))
    }

    /**
     * Reading and replacing refreshJob happens under the lock. This stops two threads from
     * capturing the same previous job and running their rebuilds side by side.
     */
    @Synchronized
    fun refreshMenu() {
        visibilityTrackerHandler.isReplaying.set(true)
        val previousJob = refreshJob
        // Example: with quick calls A, B and C, B joins A and C joins B. The rebuilds therefore
        // run one at a time, in order, each diffing against its predecessor's list.
        refreshJob = viewModelScope.launch(coroutineContext) {
            previousJob?.join()
            val menuData = settingsMenuData
            val menuItems = ArrayList<MenuItemModel>()
            val userInfo = menuData.userInfoService
            val loggedIn = userInfo.currentUser().isLoggedIn()
            val configuration = menuData.settingsConfiguration
            // First case: neither logged in nor an anonymous subscriber. Sign-up is offered when
            // there is no account id or no account.
            if (!loggedIn && !userInfo.currentUser().isAnonymousSubscriber()) {
                menuData.addTopItems(menuItems)
                menuItems.add(MenuHeader("Compte"))
                menuItems.add(MenuActionItem("Se connecter", R.attr.menuSignInDrawable, AuthAction.LOGIN))
                if (userInfo.currentUser().accountId() == null || !userInfo.currentUser().hasAccount()) {
                    menuItems.add(
                        MenuActionItem("Cr\u00e9er un compte", R.attr.menuSignUpDrawable, AuthAction.SIGN_UP)
                    )
                }
                SettingsMenuData.addSubscribeItems(menuItems)
                menuData.addSettingsItems(menuItems, configuration)
            } else if (userInfo.currentUser().isAnonymousSubscriber()) {
                menuData.addTopItems(menuItems)
                menuItems.add(MenuSpacer)
                menuItems.add(MenuHeader("Compte"))
                configuration.signInDescription()
                menuItems.add(
                    MenuDescribedActionItem(
                        "Vous avez d\u00e9j\u00e0 un compte Gazette",
                        "Se connecter",
                        R.attr.menuSignInDrawable,
                        AuthAction.LOGIN
                    )
                )
                // Sign-up is shown only when the user has no account id yet.
                if (userInfo.currentUser().accountId() == null) {
                    configuration.signUpDescription()
                    menuItems.add(
                        MenuDescribedActionItem(
                            "Vous n\u2019avez pas de compte Gazette",
                            "Cr\u00e9er un compte",
                            R.attr.menuSignUpDrawable,
                            AuthAction.SIGN_UP
                        )
                    )
                }
                menuData.addSettingsItems(menuItems, configuration)
            } else if (!userInfo.currentUser().isLoggedIn() && !userInfo.currentUser().hasAccount()) {
                // Same layout as the first case, but the sign-up entry is added without checking
                // the account.
                menuData.addTopItems(menuItems)
                menuItems.add(MenuHeader("Compte"))
                menuItems.add(MenuActionItem("Se connecter", R.attr.menuSignInDrawable, AuthAction.LOGIN))
                menuItems.add(
                    MenuActionItem("Cr\u00e9er un compte", R.attr.menuSignUpDrawable, AuthAction.SIGN_UP)
                )
                SettingsMenuData.addSubscribeItems(menuItems)
                menuData.addSettingsItems(menuItems, configuration)
            } else {
                // Account layout: account info, then a password change entry, then either
                // subscriber entries or the subscribe items.
                menuData.addTopItems(menuItems)
                menuItems.add(MenuHeader("Compte"))
                val email = userInfo.currentUser().email
                val subscriber = userInfo.currentUser().isSubscriber()
                configuration.accountTitle()
                menuItems.add(MenuAccountInfo(email, subscriber, false))
                menuItems.add(MenuActionItem("Changer le mot de passe", action = AuthAction.CHANGE_PASSWORD))
                if (userInfo.currentUser().isSubscriber()) {
                    if (configuration.isAccountLinkEnabled()) {
                        val uri = configuration.accountUri()
                        menuItems.add(MenuLinkItem("Acc\u00e9der \u00e0 mon compte", null, uri))
                    }
                    val productId = userInfo.currentUser().productId()
                    if (productId != null) {
                        // The upgrade section appears only when the user's product id is in the
                        // upgradable list. Example: product "B" with upgradable ids ["A","B"] adds
                        // the divider, header and change-offer entry; a null list adds nothing.
                        val productIds = menuData.offersConfiguration.upgradableProductIds()
                        if (productIds != null && productIds.contains(productId)) {
                            SettingsMenuData.addDivider(menuItems)
                            menuItems.add(MenuHeader("\u00c9dition Abonn\u00e9s"))
                            menuItems.add(
                                MenuActionItem(
                                    "Changer d\u2019offre",
                                    R.attr.menuSubscribeDrawable,
                                    AuthAction.SUBSCRIPTION
                                )
                            )
                        }
                    }
                } else {
                    SettingsMenuData.addSubscribeItems(menuItems)
                }
                menuData.addSettingsItems(menuItems, configuration)
                SettingsMenuData.addDivider(menuItems)
                menuItems.add(MenuDivider)
            }
            // Every branch ends with this placeholder, so it is always the last item.
            menuItems.add(MenuPlaceholder)

            // Runs on the I/O context, so the diff is computed off the main thread.
            this@SettingsMenuViewModel.menuItems.let { oldMenuItems ->
                val callback = MenuDiffCallback()
                val diffResult = DiffUtil.calculateDiff(callback.also {
                    it.oldMenuItems = oldMenuItems
                    it.newMenuItems = menuItems
                })
                // Stored before publishing, so the next rebuild, which waits for this one, diffs
                // against exactly this list.
                this@SettingsMenuViewModel.menuItems = menuItems
                val menuUpdate = MenuUpdate(menuItems, diffResult)
                // Set on the main thread before the next rebuild starts, so every diff is
                // delivered.
                withContext(Dispatchers.Main) { menuState.value = MenuState.Success(menuUpdate) }
            }

            // Flushes what was recorded during the rebuild, then lowers the replay flag.
            visibilityTrackerHandler.flush()
            visibilityTrackerHandler.isReplaying.set(false)
        }
    }

    /**
     * Sends an arbitrary event attributed to the given source, independent of the stored
     * analyticsSource.
     */
    fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent, analyticsSource: AdListener) {
        trackEvent(TrackingEvent(analyticsEvent, analyticsSource))
    }

    /**
     * Removes the same observer and listener instances added in init. observeForever has no
     * lifecycle owner, so without this the settings source would keep this object alive.
     */
    override fun onCleared() {
        super.onCleared()
        userSettingsService.getSettings().removeObserver(settingsObserver)
        userInfoService.removeUserChangeListener(userInfoListener)
        settingsConfiguration.removeListener(settingsListener)
    }

    /**
     * Takes effect only if this object is added to a lifecycle as an observer. Pausing then
     * flushes pending visibility data.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        visibilityTrackerHandler.flush()
    }

    /**
     * Both previous and current values are ignored; any user change rebuilds the menu.
     */
    private inner class UserInfoListener : Function2<UserChange, UserChange, Unit> {
        override fun invoke(previous: UserChange, current: UserChange) {
            refreshMenu()
        }
    }

    /**
     * Nullable changes are accepted and ignored; every configuration callback rebuilds the menu.
     */
    private inner class SettingsChangeListener :
        Function2<SettingsChange?, SettingsChange?, Unit> {
        override fun invoke(previous: SettingsChange?, current: SettingsChange?) {
            refreshMenu()
        }
    }

}
