/*
 * Declares a Dagger component that exposes the editorial feature's dependencies as no-argument
 * accessors, covering analytics, ads, configuration, storage, web views, user info and coroutine
 * dispatchers. Code outside the graph obtains the generated implementation and pulls each service
 * from it by calling the matching getter. The component keeps no state of its own; each accessor
 * returns whatever binding the graph holds for its return type.
 */
package unnamed

import dagger.Component

import fr.torralio.embeddedcontent.EmbeddedContentManager
import fr.torralio.foundation.visibility.AppVisibilityHelper

import javax.inject.Named

/**
 * Dagger generates an implementation in which each method returns the bound instance of its return
 * type. A return type with no binding fails at build time, not at run time.
 */
@Component
internal interface EditorialComponent {
    fun getAnalyticsService(): AnalyticsService

    fun getAppDispatchers(): CoroutinesDispatcherProvider

    fun getAppLaunchInfoHelper(): AppLaunchInfoHelper

    fun getAppVarsConfiguration(): AppVarsConfiguration

    fun getVisibilityHelper(): AppVisibilityHelper

    fun getArticleContentHandler(): ArticleContentHandler

    fun getArticleFactoryContract(): ArticleFactoryContract

    fun getAudioplayerConfiguration(): AudioplayerConfiguration

    fun getAuthenticationIncitementConfiguration(): AuthenticationIncitementConfiguration

    fun getBottomBarCallbacks(): BottomBarConfiguration

    fun getCappingListener(): CappingListener

    fun getConsentable(): Consentable

    fun getDeviceInfo(): DeviceInfo

    fun getEditorialAds(): EditorialAds

    fun getEditorialSchemeService(): EditorialSchemeService

    fun getEmbeddedContentManager(): EmbeddedContentManager

    fun getEventSubscriber(): EventSubscriber

    fun getItemRegistry(): ItemRegistry

    fun getKeyValueStore(): KeyValueStore

    fun getModuleConfiguration(): LmdEditorialModuleConfiguration

    fun getNetworkBuilderService(): NetworkBuilderService

    fun getNewslettersService(): NewslettersService

    fun getNotificationChannelApi(): NotificationChannelApi

    fun getPagerElementRepository(): PagerElementRepository

    /**
     * Despite its name, this accessor yields the graph's EditorialAnalyticsDataService binding.
     */
    fun getSettingsStore(): EditorialAnalyticsDataService

    fun getSourceFactory(): SourceFactory

    fun getSubscriptionIncitementConfiguration(): SubscriptionIncitementConfiguration

    fun getUserInfoHolder(): UserInfoHolder

    fun getUserInfoService(): UserInfoService

    fun getWebViewRequestInterceptor(): WebViewRequestInterceptor

    fun getWebViewSettings(): WebViewSettings

    fun getWebviewActionHistoryHandler(): WebviewActionHistoryHandler

    fun getFavoritesService(): FavoritesService

    fun getAnalyticsManager(): Analytics

    @Named
    fun getCoreService(): DefaultStorageService
}
