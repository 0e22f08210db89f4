/*
 * MainActivity hosts the bottom-navigation screen of the app: it fills its dependencies from the
 * core component, inflates the layout and routes each launch or new intent to the launch-source,
 * configuration, messaging and AppsFlyer handlers. Web-view fullscreen callbacks swap in a
 * fullscreen layer and turn paging on or off in the current EditorialPagerFragment. Activity
 * results from sign-in requests are turned into navigation calls, and a push-authorization result
 * is sent to analytics. A pending analytics source, taken from an activity result, is kept in the
 * source property until onStart hands it to the current fragment. Dependencies must be assigned
 * before any intent handling, and views can be looked up only after setContentView.
 */
package com.evdarix.courrierinternationallemag.features.home

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager
import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManager

import fr.torralio.editorial.features.article.ArticleAnalyticsParams
import unnamed.BaseWebView
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AnalyticsSourceHolder
import unnamed.AnalyticsSourceProvider
import unnamed.AnalyticsTracker3 as AnalyticsTracker
import unnamed.AppLaunchSourceDeeplink
import unnamed.AppLaunchSourcePushUrl
import unnamed.AppLaunchSourceUniversalLink
import unnamed.AuthenticationFragment
import unnamed.ChangeViewModel
import unnamed.ConfigurationViewModel
import unnamed.FragNavController
import unnamed.FragmentResultInsetsListener
import unnamed.FullscreenManager
import unnamed.NavigationService as IAdPort
import unnamed.UserSettingsService as IAnalyticsPort
import unnamed.MainActivityNavigator as IAuthTokenService
import unnamed.NavigationPresenter as IAuthenticationService
import unnamed.StateSaver as IBillingPort
import unnamed.Checkable as ICookieStorage
import unnamed.RouteController as IDeepLinkService
import unnamed.BooleanStateHolder as INetworkStatusProvider
import unnamed.MainActivityBinder as INotificationService
import unnamed.PaywallController as IPaywallPort
import unnamed.PushLaunchTracker as IPlatformPort
import unnamed.NavigationController as IPushService
import unnamed.MainActivityListener as IReaderService
import unnamed.Analytics as ISubscriptionService
import unnamed.NightModeSettings as IThemePort
import unnamed.NightMode
import unnamed.NoOpMapper
import unnamed.PushAuthorizationEvent
import unnamed.AppLaunchInfoHelper as PushRouteHelper
import unnamed.SwipeDismissible
import unnamed.fromName
import unnamed.hide as gone
import unnamed.requireCoreComponent
import unnamed.show as visible

/**
 * Acts as the fullscreen callback for web views and as an analytics source holder and tracker, so
 * fragments and web views can report back through the activity.
 */
class MainActivity :
    AppCompatActivity(),
    BaseWebView.FullscreenCallback,
    AnalyticsSourceHolder,
    AnalyticsTracker {

    /**
     * onCreate assigns each of these fields from the core component before it reads any of them,
     * and fullscreenManager is built there directly.
     */
    @Inject
    lateinit var appLaunchSourceManager: AppLaunchSourceManager

    @Inject
    lateinit var appWorkflowManager: AppWorkflowManager

    @Inject
    lateinit var articleLoader: ConfigurationViewModel

    @Inject
    lateinit var pushRouteHelper: PushRouteHelper

    @Inject
    lateinit var dataSyncHelper: IBillingPort

    @Inject
    lateinit var configurationHelper: IAdPort

    @Inject
    lateinit var analytics: ISubscriptionService

    @Inject
    lateinit var analyticsHelper: IAnalyticsPort

    @Inject
    lateinit var messagingHelper: IAuthTokenService

    @Inject
    lateinit var fentenoService: IPaywallPort

    @Inject
    lateinit var appsFlyerService: AppsFlyerService

    @Inject
    lateinit var magazineService: IReaderService

    @Inject
    lateinit var userSettingsService: IThemePort

    @Inject
    lateinit var routeController: IDeepLinkService

    @Inject
    lateinit var bottomNavigationController: IAuthenticationService

    @Inject
    lateinit var prefetchManager: INotificationService

    @Inject
    lateinit var navigationController: IPushService

    @Inject
    lateinit var silentLoginManager: INetworkStatusProvider

    @Inject
    lateinit var receiptCheckManager: IPlatformPort

    @Inject
    lateinit var favoritesSyncManager: ICookieStorage

    @Inject
    lateinit var fullscreenManager: FullscreenManager
    /**
     * Pending analytics source: it is set from an activity result only while it is null, and
     * onStart hands it to the current fragment and then clears it.
     */
    override var source: AnalyticsSource? = null
    /**
     * The four properties below are assigned in onCreate after setContentView; requireViewById
     * throws IllegalArgumentException if an id is absent from activity_main.
     */
    lateinit var fragNavController: FragNavController
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var fullscreenBackgroundLayout: FrameLayout
    lateinit var fullscreenLayout: FrameLayout

    /**
     * Analytics events are not sent from here; the fragment id and parameters are stored as route
     * extras by the route controller.
     */
    override fun trackEvent(fragmentId: String, parameters: Map<String, Any>?) {
        routeController.updateRouteExtras(fragmentId, parameters)
    }

    /**
     * Undoes onCustomViewShown: hides the background layer, leaves fullscreen and lets the user
     * swipe the pager again; the viewPagerOrNull check skips pagers whose view is not available.
     */
    override fun onCustomViewHidden() {
        fullscreenBackgroundLayout.gone()
        fullscreenManager.exitFullscreen()

        val currentFragment = routeController.getCurrentFragment()
        if (currentFragment is EditorialPagerFragment) {
            if (currentFragment.viewPagerOrNull != null) {
                currentFragment.viewPager.isUserInputEnabled = true
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra is read only when no source is pending, so the first pending source stays
        // until onStart consumes it.
        if (data != null && data.hasExtra("activity_result_extra_source") && source == null) {
            source = data.getStringExtra("activity_result_extra_source")?.fromName
        }

        // Requests 10 and 12 lead to Google login, and 11 and 13 lead to Google sign-up; each
        // needs RESULT_OK and non-null data. The key is read before goBack, because goBack changes
        // the current fragment; it is null when the current fragment is not an
        // AuthenticationFragment.
        if (requestCode == 10 &&
            data != null &&
            resultCode == Activity.RESULT_OK
        ) {
            val authFragment = routeController.getCurrentFragment() as? AuthenticationFragment
            val fragmentKey = authFragment?.initialSource?.key
            val info = NavigationInfo(null, fragmentKey, null)
            navigationController.goBack()
            navigationController.openGoogleLogin(data, info)
        }

        if (requestCode == 11 &&
            data != null &&
            resultCode == Activity.RESULT_OK
        ) {
            val authFragment = routeController.getCurrentFragment() as? AuthenticationFragment
            val fragmentKey = authFragment?.initialSource?.key
            val info = NavigationInfo(null, fragmentKey, null)
            navigationController.goBack()
            navigationController.openGoogleSignUp(data, info)
        }

        if (requestCode == 12 &&
            data != null &&
            resultCode == Activity.RESULT_OK
        ) {
            val authFragment = routeController.getCurrentFragment() as? AuthenticationFragment
            val fragmentKey = authFragment?.initialSource?.key
            val info = NavigationInfo(null, fragmentKey, null)
            navigationController.goBack()
            navigationController.openGoogleLogin(data, info)
        }

        if (requestCode == 13 &&
            data != null &&
            resultCode == Activity.RESULT_OK
        ) {
            val authFragment = routeController.getCurrentFragment() as? AuthenticationFragment
            val fragmentKey = authFragment?.initialSource?.key
            val info = NavigationInfo(null, fragmentKey, null)
            navigationController.goBack()
            navigationController.openGoogleSignUp(data, info)
        }

        // This branch has no resultCode check; it records whether notifications are enabled at
        // this moment, tagged with the current fragment's analytics source or null. The local
        // source shadows the property.
        if (requestCode == REQUEST_CHECK_PUSH_AUTHORIZATION) {
            val currentFragment = routeController.getCurrentFragment()
            val source = (currentFragment as? AnalyticsSourceProvider)?.analyticsSource
            analytics.trackEvent(
                PushAuthorizationEvent(
                    NotificationManagerCompat
                        .from(this)
                        .areNotificationsEnabled()
                ),
                source
            )
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // While a purchase is in progress, back presses are ignored completely.
        if (fentenoService.isPurchaseInProgress()) {
            return
        }
        val currentFragment = routeController.getCurrentFragment()
        // A swipe-dismissible fragment that reports itself available takes the back press itself.
        if (currentFragment is SwipeDismissible && currentFragment.isAvailable()) {
            return
        }
        // currentFragment was captured before goBack, so close receives the fragment being left;
        // when goBack returns false, the default behaviour runs.
        if (navigationController.goBack()) {
            appWorkflowManager.close(currentFragment)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The core component lookups come first, because applyDisplaySettings reads
     * userSettingsService and the later steps use the other fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val coreComponent = requireCoreComponent()
        routeController = coreComponent.getRouteController()
        bottomNavigationController = coreComponent.getNavigationPresenter()
        navigationController = coreComponent.getNavigationController()
        userSettingsService = coreComponent.getNightModeSettings()
        pushRouteHelper = coreComponent.getAppLaunchInfoHelper()
        analyticsHelper = coreComponent.getUserSettingsService()
        articleLoader = ConfigurationViewModel(
            confManager = coreComponent.getConfigurationManager(),
            updateManager = coreComponent.getActionHandler(),
            confUserWatcher = coreComponent.getConfUserWatcher(),
            magazineService = coreComponent.getMainActivityListener(),
            userInfoService = coreComponent.getUserInfoService(),
            prefetchManager = coreComponent.getMainActivityBinder(),
            myRubricsEmbeddedContentService = coreComponent.getRubricsEmbeddedView(),
            editorialAppVarsConfiguration = coreComponent.getAppVarsConfiguration2(),
            embeddedContentChecker = coreComponent.getEmbeddedContentRefresher(),
            dispatcher = coreComponent.getAppDispatchers(),
            webviewJavascriptService = ChangeViewModel(
                webviewService = coreComponent.getItemRegistry(),
                editorialContentApplicationVarsService = ArticleAnalyticsParams(
                    appVarsConfiguration = coreComponent.getAppVarsConfiguration2()
                ),
                lmdEditorialAudioplayerConfiguration = coreComponent.getAudioplayerConfiguration(),
                favoritesService = coreComponent.getFavoritesService(),
                newslettersService = coreComponent.getNewslettersService(),
                lmdEditorialCmpConfiguration = coreComponent.getUserInfoHolder(),
                userSettingsService = coreComponent.getNightModeSettings()
            )
        )

        dataSyncHelper = coreComponent.getStateSaver()
        appLaunchSourceManager = coreComponent.getAppLaunchSourceManager()
        messagingHelper = coreComponent.getMainActivityNavigator()
        analytics = coreComponent.getAnalytics()
        configurationHelper = coreComponent.getNavigationService()
        silentLoginManager = coreComponent.getBooleanStateHolder()
        receiptCheckManager = coreComponent.getPushLaunchTracker()
        favoritesSyncManager = coreComponent.getCheckable()
        appWorkflowManager = coreComponent.getAppWorkflowManager()
        fentenoService = coreComponent.getPaywallController()
        appsFlyerService = coreComponent.getAppsFlyerService()
        magazineService = coreComponent.getMainActivityListener()
        prefetchManager = coreComponent.getMainActivityBinder()

        fullscreenManager = FullscreenManager()
        // Orientation and the default night mode are set before super.onCreate, so the activity is
        // created with them already in place.
        applyDisplaySettings()
        super.onCreate(savedInstanceState)
        // The view lookups below depend on this layout being inflated first.
        setContentView(R.layout.activity_main)
        appsFlyerService.initialize(this)
        magazineService.onActivityAttached(this)

        val rootContainer = ActivityCompat.requireViewById<ConstraintLayout>(this, R.id.root_container)

        prefetchManager.bindLayout(this, rootContainer)

        fragNavController = FragNavController(supportFragmentManager)
        bottomNavigationView = ActivityCompat.requireViewById(this, R.id.bottom_navigation)
        fullscreenBackgroundLayout = ActivityCompat.requireViewById(this, R.id.fullscreen_background_layout)
        fullscreenLayout = ActivityCompat.requireViewById(this, R.id.fullscreen_layout)
        // The launch source is classified before the bottom navigation starts, so the flags it
        // sets are ready for the first tab load.
        handleLaunchIntent(intent)

        window?.let {
            ViewCompat.setOnApplyWindowInsetsListener(
                it.decorView,
                FragmentResultInsetsListener(rootContainer)
            )
        }
        // The trailing lambda receives the launch work; with a saved state (for example after a
        // configuration change) the intent is not handled again.
        bottomNavigationController.init(
            this,
            fragNavController,
            bottomNavigationView,
            savedInstanceState
        ) {
            // Only a fresh start handles the launch intent
            if (savedInstanceState == null) {
                // The intent is copied into a local so the background coroutine works on this
                // launch intent even if onNewIntent later replaces it with setIntent.
                val launchIntent = intent
                CoroutineScope(Dispatchers.IO).launch {
                    articleLoader.handleIntent(this@MainActivity, launchIntent, true)
                }
            }
        }

        // Routing runs after navigation setup, so the navigation it triggers has a controller in
        // place.
        messagingHelper.routeIntent(this, intent)
        fullscreenManager.init(this, fullscreenLayout)
    }

    override fun onDestroy() {
        bottomNavigationController.onDestroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new intent rather than the original
        // launch intent.
        setIntent(intent)

        // Navigation state is cleared first, then the new intent goes through the same handlers as
        // a launch, with false marking it as a follow-up intent.
        bottomNavigationController.clear()
        messagingHelper.handleIntent(this, intent)
        handleLaunchIntent(intent)
        CoroutineScope(Dispatchers.IO).launch {
            articleLoader.handleIntent(this@MainActivity, intent, false)
        }
        appsFlyerService.handleIntent(this, intent, false)
        messagingHelper.routeIntent(this, intent)
    }

    /**
     * The toolbar up button uses the same back logic, including the purchase and swipe-dismiss
     * checks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        bottomNavigationController.onPause()
    }

    override fun onResume() {
        // Each flag is written back with its own current value, so any setter logic runs again on
        // every resume.
        silentLoginManager.isEnabled = silentLoginManager.isEnabled
        receiptCheckManager.isEnabled = receiptCheckManager.isEnabled
        favoritesSyncManager.setChecked(favoritesSyncManager.isChecked())
        super.onResume()
        // Applied again on resume so that changes made elsewhere to orientation or the night-mode
        // preference take effect when the user returns.
        applyDisplaySettings()
        bottomNavigationController.onResume()
    }

    /**
     * The framework calls this overload only for activities declared with a persistable mode; it
     * saves the same route state as the single-bundle overload.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        routeController.onSaveState(outState)
    }

    /**
     * Shows the background layer and hands the view to the fullscreen manager, then stops user
     * swipes in the current pager while the custom view is shown.
     */
    override fun onCustomViewShown(view: View) {
        fullscreenBackgroundLayout.visible()
        fullscreenManager.enterFullscreen(view)

        val currentFragment = routeController.getCurrentFragment()
        if (currentFragment is EditorialPagerFragment) {
            if (currentFragment.viewPagerOrNull != null) {
                currentFragment.viewPager.isUserInputEnabled = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        bottomNavigationController.onStart()
        val currentFragment = routeController.getCurrentFragment()
        val savedSource = source
        // The pending source is cleared whenever a fragment is present, even if that fragment
        // cannot hold a source; with no fragment it is kept for a later start.
        if (savedSource != null && currentFragment != null) {
            if (currentFragment is AnalyticsSourceHolder) {
                currentFragment.source = savedSource
            }
            source = null
        }
    }

    override fun onStop() {
        super.onStop()
        bottomNavigationController.onStop()
    }

    /**
     * Flags the launch by source. For example, a push URL launch sets the three managers to true
     * and marks the workflow as opened from a push or link. A deeplink launch sets the three
     * managers to false but still sets the workflow flag. Any other source sets both to false.
     */
    fun handleLaunchIntent(intent: Intent?) {
        appLaunchSourceManager.handleLaunchIntent(intent)
        val launchMode = appLaunchSourceManager.getLaunchSource()
        val cmpDisplayedEnabled =
            launchMode is NoOpMapper ||
                launchMode is AppLaunchSourcePushUrl
        silentLoginManager.isEnabled = cmpDisplayedEnabled
        receiptCheckManager.isEnabled = cmpDisplayedEnabled
        favoritesSyncManager.setChecked(cmpDisplayedEnabled)

        appWorkflowManager.isOpenSincePushAndDeeplinkAndUniversalLink = (
            launchMode is NoOpMapper ||
                launchMode is AppLaunchSourcePushUrl ||
                launchMode is AppLaunchSourceDeeplink ||
                launchMode is AppLaunchSourceUniversalLink
        )
    }

    /**
     * Tablets follow the sensor in any orientation, while phones stay in portrait, either way up.
     */
    fun applyDisplaySettings() {
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        if (isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        val nightMode = userSettingsService.getPreferences()
        // Any other preference value leaves the current default night mode as it is; changing the
        // default can recreate activities that are already running.
        when (nightMode) {
            NightMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

            NightMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            NightMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The route controller adds its own state to the bundle after the framework has saved its
        // state.
        routeController.onSaveState(outState)
    }

    /** Called once the tab bar's first load has finished. */
    fun interface InitialIntentLauncher {
        /**
         * As a fun interface, a Kotlin lambda can be passed wherever an InitialIntentLauncher is
         * expected.
         */
        operator fun invoke()
    }

    companion object {
        /**
         * Request code checked in onActivityResult; it must not collide with the sign-in codes 10
         * to 13 handled there.
         */
        private const val REQUEST_CHECK_PUSH_AUTHORIZATION = 42_888
    }
}
