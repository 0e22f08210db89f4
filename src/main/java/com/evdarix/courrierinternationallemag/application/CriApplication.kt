/*
 * Builds the app's dependency graph when the process starts and then runs the startup work that
 * depends on it. The root AppComponent is built first, and every feature component (CMP, settings,
 * editorial, version checker, browser, Fenteno, Google ads, dev settings) is then built from
 * objects that root component hands out, so the features share those instances. After that,
 * onCreate applies the saved theme, gives the WebView a per-process data directory, starts the app
 * services, counts the launch, and holds third-party setup until the CMP service is ready. Every
 * component field is lateinit and is only usable once onCreate has assigned it.
 */
package com.evdarix.courrierinternationallemag.application

import android.app.Application
import android.os.Build
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.evdarix.courrierinternationallemag.di.module.ContextModule
import fr.torralio.browser.di.CustomBrowserModule
import fr.torralio.cmp.di.module.CmpConfigurationModule
import fr.torralio.cmp.di.module.CmpModule
import fr.torralio.editorial.di.module.LMDAnalyticsModule
import fr.torralio.editorial.di.module.LMDCappingModule
import fr.torralio.editorial.di.module.LMDCoreAppModule
import fr.torralio.editorial.di.module.LMDEditorialModuleConfigurationModule
import fr.torralio.editorial.di.module.LMDLiveModule
import fr.torralio.editorial.di.module.LMDReadingHistoryModule
import fr.torralio.editorial.di.module.LMDUserModule
import fr.torralio.googleads.di.GoogleAdsModule
import fr.torralio.fenteno.di.FentenoModule
import fr.torralio.settings.di.module.AnalyticsModule
import fr.torralio.settings.di.module.ErrorModule
import fr.torralio.settings.di.module.ParserModule
import fr.torralio.settings.di.module.ServiceNetworkModule
import fr.torralio.settings.di.module.SettingsConfigurationModule
import fr.torralio.settings.di.module.SubscriptionServiceModule
import fr.torralio.settings.di.module.UserServiceModule
import fr.torralio.uikit.debug.di.DevSettingsModule
import fr.torralio.versionchecker.di.AppUpdaterModule
import unnamed.AnalyticsTrackerImpl
import unnamed.AppComponent
import unnamed.AppComponentImpl
import unnamed.AppComponentProvider
import unnamed.CmpComponentImpl
import unnamed.CmpComponentProvider
import unnamed.CustomBrowserComponentImpl
import unnamed.CustomBrowserComponentProvider
import unnamed.DevSettingsComponentImpl
import unnamed.DevSettingsComponentProvider
import unnamed.AppComponent2 as EditorialComponentImpl
import unnamed.EditorialComponentProvider
import unnamed.ServiceLocator as GoogleAdsComponentImpl
import unnamed.GoogleAdsComponentProvider
import unnamed.Provider
import unnamed.Logger2
import unnamed.FentenoComponentImpl
import unnamed.FentenoComponentProvider
import unnamed.SettingsComponentImpl
import unnamed.SettingsComponentProvider
import unnamed.ThemeMode
import unnamed.VersionCheckerComponentImpl
import unnamed.VersionCheckerComponentProvider

/**
 * Each provider interface is met by one of the overridden lateinit properties below, or by
 * provideAppComponent and state. Reading any of them before onCreate has assigned it throws
 * UninitializedPropertyAccessException.
 */
class CriApplication : MultiDexApplication(), AppComponentProvider, SettingsComponentProvider, CmpComponentProvider, EditorialComponentProvider, VersionCheckerComponentProvider, FentenoComponentProvider, GoogleAdsComponentProvider, CustomBrowserComponentProvider, DevSettingsComponentProvider, Provider {

    /**
     * This is the root graph that every feature component draws its dependencies from. It is
     * assigned first in onCreate and is typed as the interface, which is why onCreate casts it
     * back to AppComponentImpl.
     */
    lateinit var appComponent: AppComponent
    /**
     * onCreate assigns these in a fixed order: CMP, settings, editorial, version checker, browser,
     * Fenteno, Google ads, then dev settings.
     */
    override lateinit var lmdCmpComponent: CmpComponentImpl
    /**
     * EditorialComponentImpl is an import alias for AppComponent2, so searching for the alias
     * finds only the import line.
     */
    override lateinit var lmdEditorialComponent: EditorialComponentImpl
    /**
     * GoogleAdsComponentImpl is an import alias for ServiceLocator.
     */
    override lateinit var googleAdsComponent: GoogleAdsComponentImpl
    override lateinit var versionCheckerComponent: VersionCheckerComponentImpl
    override lateinit var fentenoComponent: FentenoComponentImpl
    override lateinit var settingsComponent: SettingsComponentImpl
    override lateinit var customBrowserComponent: CustomBrowserComponentImpl
    override lateinit var devSettingsComponent: DevSettingsComponentImpl

    /**
     * This is a fixed literal and is not read from the Context. It is passed only to the settings
     * ContextModule, so it matches the installed package only while the literal does.
     */
    val appPackageName: String = "com.evdarix.courrierinternationallemag"

    /**
     * This and state return the same root component, one for each interface that asks for it.
     */
    override fun provideAppComponent(): AppComponent = appComponent

    override val state: AppComponent get() = appComponent

    override fun onCreate() {
        // super.onCreate runs before any graph is built, so the Application is fully set up when
        // ContextModule receives this.
        super.onCreate()

        // The root component is built before anything else because every later module takes its
        // arguments from it.
        appComponent =
            AppComponentImpl.builder()
                .contextModule(ContextModule(this))
                .build()

        // Accessors such as startupInitializerProvider exist only on the generated class, hence
        // the cast. It throws ClassCastException if appComponent ever holds another AppComponent
        // implementation.
        val component = appComponent as AppComponentImpl

        // The startup initializer runs before any feature component is built, so whatever it sets
        // up is in place when the providers below are first read.
        component.startupInitializerProvider.get().initialize()

        // CMP
        lmdCmpComponent =
            CmpComponentImpl.builder()
                .cmpConfigurationModule(
                    CmpConfigurationModule(
                        component.cmpModuleConfigurationProvider.get(),
                        component.cmpAppVarsConfigurationProvider.get(),
                        component.cmpModuleNavigatorProvider.get(),
                        component.cmpManager(),
                        component.itemRegistry(),
                    ),
                )
                .cmpModule(
                    CmpModule(
                        component.analytics(),
                        component.cmpService(),
                        component.cmpNetworkDataSourceProvider.get(),
                        component.errorBuilder(),
                        component.appLaunchInfoHelper(),
                        component.appVisibilityHelper(),
                        component.cmpNetworkBuilderService(),
                        component.appDispatchers(),
                    ),
                )
                .build()

        // Settings
        settingsComponent =
            SettingsComponentImpl.builder()
                .contextModule(
                    fr.torralio.settings.di.module.ContextModule(
                        this,
                        appPackageName,
                        component.embeddedContentManager(),
                        component.userPreferences(),
                        component.deviceInfo(),
                    ),
                )
                .analyticsModule(AnalyticsModule(component.analytics()))
                .errorModule(ErrorModule(component.errorBuilder()))
                .settingsConfigurationModule(
                    SettingsConfigurationModule(
                        component.userModuleConfiguration(),
                        component.settingsConfiguration(),
                        component.settingsRemoteConfiguration(),
                        component.settingsCmpConfigurationProvider.get(),
                        component.settingsSchemeService(),
                        component.settingsAppVarsProvider.get(),
                        component.settingsLinksConfiguration(),
                        component.actionCallbackProvider.get(),
                        component.appVisibilityHelper(),
                        component.appLaunchInfoHelper(),
                        component.itemRegistry(),
                        component.notificationService(),
                    ),
                )
                .serviceNetworkModule(ServiceNetworkModule(component.userApiNetworkServiceProvider.get()))
                .parserModule(ParserModule(component.jsonParser()))
                .userServiceModule(
                    UserServiceModule(
                        component.accountServiceProvider.get(),
                        component.accountInfoRepositoryProvider.get(),
                        component.authRepositoryProvider.get(),
                        component.coroutineActionHandlerProvider.get(),
                        component.internalUserInfoProvider.get(),
                        component.userInfoService(),
                        component.userInfoCacheProvider.get(),
                        component.receiptSyncServiceProvider.get(),
                    ),
                )
                .subscriptionServiceModule(
                    SubscriptionServiceModule(
                        component.appSettingsProvider.get(),
                        component.subscriptionService(),
                        component.sessionApiProvider.get(),
                        component.remoteSourceProvider.get(),
                        component.suspendActionProvider.get(),
                        component.subscriptionManagerProvider.get(),
                    ),
                )
                .build()

        // Editorial
        lmdEditorialComponent =
            EditorialComponentImpl(
                LMDEditorialModuleConfigurationModule(
                    component.getAuthorValueUseCase(),
                    component.editorialAppVarsProvider(),
                    component.getCappingOptionUseCase(),
                    component.getDefaultPremiumOnlyUseCase(),
                    component.getPremiumBadgeModelUseCase(),
                    component.getPremiumForAllUseCase(),
                    component.editorialCmpHandler(),
                    component.getLimitedArticlesRemainingCountUseCase(),
                    component.getDisplayAnalyticsResponsesIdUseCase(),
                    component.editorialAdsHandler(),
                    component.getIsAppClearedExistingUserMappingUseCase(),
                    component.getCharteSubscriptionUidUseCase(),
                    component.getEditorialApiChannelNameUseCase(),
                    component.userPreferences(),
                    component.editorialNetworkService(),
                    component.getDebugContentIdUseCase(),
                    component.pagerElementRepository(),
                    component.itemRegistry(),
                ),
                LMDCoreAppModule(
                    component.context(),
                    component.embeddedContentManager(),
                    component.appLaunchInfoHelper(),
                    component.appVisibilityHelper(),
                    component.errorBuilder(),
                    component.removeFentenoUserUUIDUseCase(),
                    component.webViewRequestInterceptor(),
                    component.jsonParser(),
                    component.defaultStorageService(),
                    component.editorialStorage(),
                    component.deviceInfo(),
                ),
                LMDUserModule(
                    component.userInfoService(),
                    component.favoritesService(),
                    component.startPageAPI(),
                    component.fakeErrorBuilder(),
                ),
                LMDAnalyticsModule(
                    component.analytics(),
                    component.analyticsService(),
                    component.performanceTraceProvider(),
                ),
                LMDCappingModule(component.cappingRepository()),
                LMDReadingHistoryModule(component.readingHistoryRepository()),
                LMDLiveModule(),
            )

        // Version checker
        versionCheckerComponent =
            VersionCheckerComponentImpl.builder()
                .appUpdaterModule(
                    AppUpdaterModule(
                        component.appUpdaterHost(),
                        component.appUpdaterNavigator(),
                        component.actionHandler(),
                        component.iconedItem(),
                        component.deviceInfo(),
                    ),
                )
                .build()

        // Browser
        customBrowserComponent =
            CustomBrowserComponentImpl(
                CustomBrowserModule(component.browserConfiguration(), component.browserNavigator(), component.errorBuilder()),
            )

        // Fenteno
        fentenoComponent =
            FentenoComponentImpl.builder()
                .fentenoModule(
                    FentenoModule(
                        component.analytics(),
                        component.fentenoService(),
                        component.subscriptionService(),
                        component.appLaunchInfoHelper(),
                        component.appVisibilityHelper(),
                        component.fentenoConfiguration(),
                        component.fentenoActionHandler(),
                        component.errorBuilder(),
                    ),
                )
                .build()

        // Google ads
        googleAdsComponent =
            GoogleAdsComponentImpl.builder()
                .googleAdsModule(
                    GoogleAdsModule(
                        component.context(),
                        component.googleAdsConfig(),
                        component.interstitialAdProvider(),
                        component.adsLoadingState(),
                        component.adsInterstitialService(),
                        component.adsNavigationListener(),
                        component.errorBuilder(),
                    ),
                )
                .build()

        // Dev settings
        devSettingsComponent =
            DevSettingsComponentImpl.builder()
                .devSettingsModule(DevSettingsModule(component.devSettingsRepository()))
                .build()

        // Apply the saved theme preference
        when (component.userPreferences().getPreferences()) {
            // The theme is set before any activity is created, so the first screen already uses
            // it. For example, a stored DARK maps to MODE_NIGHT_YES and forces dark mode whatever
            // the system setting is.
            ThemeMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        // Give each process its own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, which is why the version check
            // surrounds it; older devices keep the shared default WebView directory.
            val processName = Application.getProcessName()

            // setDataDirectorySuffix throws if a WebView has already been used in this process.
            // runCatching drops that failure silently and leaves the default directory in place.
            runCatching {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // This is called only after every feature component field has been assigned, so the
        // handler can reach any of them.
        component.startupHandler().onApplicationCreated()

        // The returned objects are discarded, so these three calls only force the instances to be
        // created, along with whatever their creation does. Removing a call may skip that work.
        component.appVersionTracker()
        component.migrationManager()
        component.networkStateObserver()

        // The navigator receives the Application itself rather than an Activity, because no
        // activity exists yet at this point.
        component.mainActivityNavigator().initialize(this)

        (component.launchCounter()).let {
            // The count is read, logged and then stored plus one, so the log shows the count
            // before this launch. For example, a stored 4 logs "App Launch 4" and stores 5.
            it.getLaunchCount()
                .also { launchTime ->
                    Logger2.forest.info(
                        "App Launch ${launchTime.toLong()}",
                    )
                    it.setLaunchCount(launchTime + 1L)
                }
        }

        // The CMP service is started before whenReady registers its callback.
        val cmpService = component.cmpService()
        cmpService.start()
        // Third-party setup is deferred until the CMP service reports ready, rather than running
        // here. The callback reads the appComponent field again and repeats the cast.
        cmpService.whenReady {
            (appComponent as AppComponentImpl).thirdPartyInitializer().initialize()
        }

        // As above, these results are unused; each call only forces the instance to be created.
        component.appShortcutsManager()
        component.notificationChannelManager()
        component.downloadManager()

        (component.analytics() as? AnalyticsTrackerImpl)?.start(appComponent)

        // The configuration refresher is started explicitly, unlike confManager on the next line,
        // which is only obtained.
        component.configurationRefresher().start()

        component.confManager()

        // The prefetch is started from Application.onCreate, before any activity exists.
        component.prefetchManager().prefetch()

        // This is the only call into a feature component rather than the root one, so it must stay
        // after settingsComponent is assigned.
        settingsComponent.userSessionMonitor().start()
        // Both callback objects are registered last. They still see every activity, because
        // Application.onCreate finishes before the first activity is created.
        registerActivityLifecycleCallbacks(component.appWorkflowManager())
        // appVisibilityHelper is the same object already passed to the CMP, settings, editorial
        // and Fenteno modules, which presumably is how they get the visibility data it collects
        // from these callbacks.
        registerActivityLifecycleCallbacks(component.appVisibilityHelper())
    }
}
