package unnamed

import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager
import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManager
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import dagger.Component
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Named

/**
 * Dagger component exposing application-wide dependencies through provision methods.
 */
@Component
interface AppComponent {

    fun getAppsFlyerService(): AppsFlyerService

    fun getActionHandler(): ActionHandler

    fun getNavigationPresenter(): NavigationPresenter

    fun getMainActivityNavigator(): MainActivityNavigator

    fun getCmpManagerContract(): CmpManagerContract

    fun getAppLaunchSourceManager(): AppLaunchSourceManager

    fun getPaywallController(): PaywallController

    fun getAppLaunchInfoHelper(): AppLaunchInfoHelper

    fun getCheckable(): Checkable

    fun getAppWorkflowManager(): AppWorkflowManager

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

    fun getPrivacyConfiguration(): PrivacyConfiguration

    fun getStringProvider(): StringProvider

    @Named
    fun getBaseUrl(): String

    fun getRubricsEmbeddedView(): RubricsEmbeddedView

    /**
     * Returns a NetworkBuilderService despite the URL-style name.
     */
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
}
