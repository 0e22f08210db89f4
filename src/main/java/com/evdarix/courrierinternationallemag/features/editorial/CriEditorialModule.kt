/*
 * Dagger module for the editorial feature. Most of its methods bind an interface to an injected
 * implementation, so Dagger builds the implementation and hands it out under the interface type. A
 * few methods build objects directly: an OkHttp disk cache in an "articles" directory under the
 * app cache, the network client assembled from a qualified NetworkConfiguration, the interceptor
 * and the authorization manager, and a WebviewActionHistoryStore over the default storage service.
 * The @Named qualifiers tie the File, Cache, NetworkConfiguration and NetworkBuilderService
 * bindings to consumers that carry the same qualifier. None of these methods is scoped.
 */
package com.evdarix.courrierinternationallemag.features.editorial

import android.content.Context
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import unnamed.AppVarsConfiguration2
import unnamed.AppVarsConfigurationImpl
import unnamed.ArticleContentHandler
import unnamed.ArticleFactory
import unnamed.ArticleFactoryContract
import unnamed.AudioplayerConfiguration
import unnamed.AudioplayerConfigurationImpl
import unnamed.AuthenticationIncitementConfiguration
import unnamed.AuthenticationIncitementConfigurationImpl
import unnamed.AuthorizationManager2
import unnamed.BottomBarConfiguration
import unnamed.ArticleBottomBarProvider as BottomBarConfigurationImpl
import okhttp3.Cache
import unnamed.CmpConsentAdapter
import unnamed.ConfigurationBackedAppSettings
import unnamed.DefaultStorageService
import unnamed.EditorialAds
import unnamed.EditorialContentRepository
import unnamed.EditorialRepository
import unnamed.EditorialSchemeService
import unnamed.EditorialSchemeServiceImpl
import unnamed.InterstitialAdManager
import unnamed.KeyValueStore
import unnamed.NetworkBuilderService
import unnamed.NetworkConfiguration
import unnamed.NetworkInterceptor
import unnamed.NotificationChannelApi
import unnamed.NotificationChannelManager
import okhttp3.OkHttpClient
import unnamed.OkHttpClientProvider
import unnamed.PagerConfiguration
import unnamed.PagerConfigurationImpl
import unnamed.PagerElementRepository
import unnamed.PagerPreferences
import unnamed.PagerServiceImpl
import unnamed.ReadHistoryStore
import unnamed.RequestConfiguration
import unnamed.SourceFactory
import unnamed.SourceFactoryImpl
import unnamed.SubscriptionIncitementConfiguration
import unnamed.SubscriptionIncitementConfigurationImpl
import unnamed.UserInfoHolder
import unnamed.WebViewSettings
import unnamed.WebviewActionHistoryHandler
import unnamed.WebviewActionHistoryStore

@Module
class CriEditorialModule {
    // Pager service

    @Provides
    fun providePagerService(
        pagerServiceImpl: PagerServiceImpl,
    ): PagerElementRepository = pagerServiceImpl

    @Provides
    @Named
    fun provideArticleCache(
        @Named cacheDir: File,
    ): Cache = Cache(cacheDir, 50L * 1024 * 1024)

    /**
     * Only builds the File path and does not create the directory. Because it lies under
     * context.cacheDir, Android may delete its contents when storage runs low.
     */
    @Provides
    @Named
    fun provideArticlesDirectory(
        context: Context,
    ): File = File(context.cacheDir, "articles")

    @Provides
    fun provideArticleService(
        serviceImpl: EditorialContentRepository,
    ): EditorialRepository = serviceImpl

    @Provides
    fun provideEditorialAds(
        editorialAdsImpl: InterstitialAdManager,
    ): EditorialAds = editorialAdsImpl

    @Provides
    fun provideDisplayConfiguration(
        configuration: AppVarsConfigurationImpl,
    ): AppVarsConfiguration2 = configuration

    @Provides
    fun provideSectionConfiguration(
        configuration: AudioplayerConfigurationImpl,
    ): AudioplayerConfiguration = configuration

    @Provides
    fun provideReaderConfiguration(
        configurationImpl: AuthenticationIncitementConfigurationImpl,
    ): AuthenticationIncitementConfiguration = configurationImpl

    @Provides
    fun provideBottomBarConfiguration(
        bottomBarConfiguration: BottomBarConfigurationImpl,
    ): BottomBarConfiguration = bottomBarConfiguration

    /**
     * Binds the UserInfoHolder interface to the injected CmpConsentAdapter. As with the other
     * one-line bindings, switching implementations only needs a different parameter type here.
     */
    @Provides
    fun provideNavigationConfiguration(
        configuration: CmpConsentAdapter,
    ): UserInfoHolder = configuration

    @Provides
    fun provideCriConfiguration(
        configuration: ConfigurationBackedAppSettings,
    ): WebViewSettings = configuration

    @Provides
    fun provideSubscriptionConfiguration(
        configuration: NotificationChannelManager,
    ): NotificationChannelApi = configuration

    @Provides
    fun provideTrackingConfiguration(
        configuration: PagerConfigurationImpl,
    ): PagerConfiguration = configuration

    // Pager preferences

    @Provides
    fun providePagerPreferences(
        pagerPreferences: PagerPreferences,
    ): KeyValueStore = pagerPreferences

    @Provides
    fun provideOfflineConfiguration(
        configurationImpl: SourceFactoryImpl,
    ): SourceFactory = configurationImpl

    @Provides
    fun provideNotificationConfiguration(
        configuration: ArticleFactory,
    ): ArticleFactoryContract = configuration

    @Provides
    fun provideMenuConfiguration(
        configuration: EditorialSchemeServiceImpl,
    ): EditorialSchemeService = configuration

    @Provides
    fun provideSearchConfiguration(
        configurationImpl: SubscriptionIncitementConfigurationImpl,
    ): SubscriptionIncitementConfiguration = configurationImpl

    // Network

    @Provides
    @Named
    fun provideNetworkClient(
        @Named networkConfiguration: NetworkConfiguration,
        client: OkHttpClient.Builder,
        networkInterceptor: NetworkInterceptor,
        authorizationManager: AuthorizationManager2,
    ): NetworkBuilderService = OkHttpClientProvider(
        networkConfiguration = networkConfiguration,
        okHttpClientBuilder = client,
        networkInterceptor = networkInterceptor,
        authorizationManager = authorizationManager,
    )

    @Provides
    @Named
    fun provideNetworkConfiguration(
        networkConfiguration: RequestConfiguration,
    ): NetworkConfiguration = networkConfiguration

    @Provides
    fun provideArticleContentHandler(
        serviceImpl: ReadHistoryStore,
    ): ArticleContentHandler = serviceImpl

    /**
     * Unlike the bindings above, this constructs an object. Since the method has no scope
     * annotation, each injection gets a new WebviewActionHistoryStore wrapping the
     * DefaultStorageService it receives.
     */
    @Provides
    fun provideStorageAdapter(
        defaultStorageService: DefaultStorageService,
    ): WebviewActionHistoryHandler = WebviewActionHistoryStore(defaultStorageService)

    companion object
}
