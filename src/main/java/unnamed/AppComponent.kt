/*
 * Declares the Dagger component through which the app pulls its shared services and configuration
 * out of the dependency graph. Dagger generates the implementation. It matches each method by its
 * return type plus any qualifier, never by its name, so methods with the same key are served by
 * the same binding. The get-prefixed group and the graph-named group below often ask for the same
 * types under different names. Where a name and its return type disagree, the return type decides
 * what is served.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager
import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManager
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import dagger.Component
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Named
import unnamed.AppVarsConfiguration as AppVarsConfiguration2

@Component
interface AppComponent {

    fun getAppsFlyerService(): AppsFlyerService

    fun getActionHandler(): AppUpdateManager

    fun getNavigationPresenter(): NavigationPresenter

    fun getMainActivityNavigator(): MainActivityNavigator

    fun getCmpManagerContract(): CmpManagerContract

    fun getAppLaunchSourceManager(): AppLaunchSourceManager

    fun getPaywallController(): PaywallController

    fun getAppLaunchInfoHelper(): AppLaunchInfoHelper

    fun getCheckable(): Checkable

    fun getAppWorkflowManager(): AppWorkflowManager

    /**
     * The type argument is part of the key, so this needs a binding for ConfManager of
     * Configuration specifically, not for any ConfManager.
     */
    fun getConfigurationManager(): ConfManager<Configuration>

    fun getPushLaunchTracker(): PushLaunchTracker

    fun getNavigationController(): NavigationController

    fun getRouteController(): RouteController

    fun getNewslettersService(): NewslettersService

    fun getAppVisibilityHelper(): AppVisibilityHelper

    fun getAppVarsConfiguration2(): AppVarsConfiguration2

    fun getAudioplayerConfiguration(): AudioplayerConfiguration

    fun getItemRegistry(): ItemRegistry

    fun getUserInfoService(): UserInfoService

    fun getAppDispatchers(): AppDispatchers

    fun getNavigationService(): NavigationService

    fun getUserSettingsService(): UserSettingsService

    fun getBooleanStateHolder(): BooleanStateHolder

    fun getMainActivityBinder(): MainActivityBinder

    fun getDeviceInfo(): DeviceInfo

    fun getMainActivityListener(): MainActivityListener

    fun getFavoritesService(): FavoritesService

    fun getPrivacyConfiguration(): ModuleConfiguration

    fun getStringProvider(): StringProvider

    /**
     * Qualified, so this String key is separate from the unqualified String returned by
     * contextString.
     */
    @Named
    fun getBaseUrl(): String

    fun getRubricsEmbeddedView(): RubricsEmbeddedView

    @Named
    fun getApiBaseUrl(): NetworkBuilderService

    fun getAnalytics(): Analytics

    fun getConsentInitializer(): ConsentInitializer

    @Named
    fun getWebViewBaseUrl(): NetworkBuilderService

    fun getNightModeSettings(): NightModeSettings

    fun getAppUpdaterNavigator(): AppUpdaterNavigator

    fun getStateSaver(): StateSaver

    fun getEmbeddedContentRefresher(): EmbeddedContentRefresher

    /**
     * Same ConsentInitializer key as getConsentInitializer and analyticsCallbacks, so all three
     * are served by one binding.
     */
    fun getConfUserWatcher(): ConsentInitializer

    fun getUserInfoHolder(): UserInfoHolder

    // Provision methods of the hand-written graph (AppComponentImpl), under the graph's own names.

    fun appsFlyerService(): AppsFlyerService

    /**
     * Return types, not names, pick the binding here; for example, productsService is served by
     * the same PushLaunchTracker binding as getPushLaunchTracker.
     */
    fun appUpdaterNavigator(): AppUpdaterNavigator

    fun actionHandler(): AppUpdateManager

    fun productsService(): PushLaunchTracker

    fun navigationPresenter(): NavigationPresenter

    fun appLaunchSourceManager(): AppLaunchSourceManager

    /**
     * Only this group exposes AdsInterstitialService, SettingsSchemeService,
     * SettingsConfiguration, SubscriptionIncitementConfiguration and PrefetchManager; the
     * get-prefixed group has no methods for these types.
     */
    fun adsInterstitialService(): AdsInterstitialService

    fun rubricsEmbeddedView(): RubricsEmbeddedView

    fun userSessionService(): BooleanStateHolder

    fun appWorkflowManager(): AppWorkflowManager

    fun confManager(): ConfManager<Configuration>

    fun advertisingIdService(): StringProvider

    fun navigationController(): NavigationController

    fun magazineService(): MainActivityListener

    fun analyticsCallbacks(): ConsentInitializer

    fun appVisibilityHelper(): AppVisibilityHelper

    fun appLaunchInfoHelper(): AppLaunchInfoHelper

    fun itemRegistry(): ItemRegistry

    fun deviceInfo(): DeviceInfo

    /**
     * Returns CoroutinesDispatcherProvider, a different key from the AppDispatchers behind
     * getAppDispatchers, so each type needs its own binding.
     */
    fun appDispatchers(): CoroutinesDispatcherProvider

    fun analytics(): Analytics

    fun userInfoService(): UserInfoService

    fun nightModeSettings(): NightModeSettings

    fun cmpManager(): CmpManagerContract

    fun webviewActionHistoryHandler(): PaywallController

    fun settingsSchemeService(): SettingsSchemeService

    fun editorialAppVarsProvider(): AppVarsConfiguration2

    fun settingsConfiguration(): SettingsConfiguration

    fun editorialCmpHandler(): UserInfoHolder

    fun editorialDefaults(): SubscriptionIncitementConfiguration

    fun contextString(): String

    fun favoritesService(): FavoritesService

    fun editorialNetworkService(): NetworkBuilderService

    fun embeddedContentRefresher(): EmbeddedContentRefresher

    fun stateSaver(): StateSaver

    fun cmpNetworkBuilderService(): NetworkBuilderService

    fun favoritesSyncService(): Checkable

    fun mainActivityNavigator(): MainActivityNavigator

    fun routeController(): RouteController

    fun prefetchManager(): PrefetchManager
}
