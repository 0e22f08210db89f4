/*
 * Hand-wires the application's object graph: the constructor receives one instance of every
 * module, builds a provider for each binding in dependency order and stores it in a final field.
 * Later factories are given earlier provider objects rather than values, so most wiring is a chain
 * of providers that reach back to the context, storage, configuration and user services. Public
 * accessors either return a stored provider's get() or build a fresh object on every call and pass
 * it through a module method checked by ProvidedChecks.requireProvided. The get-prefixed overrides
 * only forward to those accessors, and Builder supplies the context module and a new instance of
 * each other module.
 */
package unnamed;

import android.accounts.AccountManager;
import android.content.Context;

import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerAnalyticsProvider;
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService;
import com.evdarix.courrierinternationallemag.analytics.providers.firebase.FirebaseAnalyticsProvider;
import com.evdarix.courrierinternationallemag.analytics.providers.piano.PianoAnalyticsProvider;
import com.evdarix.courrierinternationallemag.application.CriApplication;
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager;
import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManager;
import com.evdarix.courrierinternationallemag.di.module.AdvertisingIdModule;
import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.di.module.AppVersionTrackingModule;
import com.evdarix.courrierinternationallemag.di.module.AssetModule;
import com.evdarix.courrierinternationallemag.di.module.CacheModule;
import com.evdarix.courrierinternationallemag.di.module.ContextModule;
import com.evdarix.courrierinternationallemag.di.module.DeviceStorageModule;
import com.evdarix.courrierinternationallemag.di.module.EmbeddedContentServiceModule;
import com.evdarix.courrierinternationallemag.di.module.ErrorModule;
import com.evdarix.courrierinternationallemag.di.module.FakeModule;
import com.evdarix.courrierinternationallemag.di.module.MigrationModule;
import com.evdarix.courrierinternationallemag.di.module.NetworkModule;
import com.evdarix.courrierinternationallemag.di.module.ParserModule;
import com.evdarix.courrierinternationallemag.features.browser.BrowserModule;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideCmpAppVarsConfigurationFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideCmpDataSourceFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideCmpDisplayHelperFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideCmpModuleConfigurationFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideCmpModuleNavigatorFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideCmpNetworkConfigurationFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideCmpNetworkDataSourceFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideCmpServiceFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideNetworkBuilderServiceFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CmpModule_ProvideSettingsCmpConfigurationFactory;
import com.evdarix.courrierinternationallemag.features.cmp.CriCmpAppVarsConfiguration;
import com.evdarix.courrierinternationallemag.features.cmp.CriCmpAppVarsConfiguration_Factory;
import com.evdarix.courrierinternationallemag.features.cmp.CriCmpModuleConfiguration;
import com.evdarix.courrierinternationallemag.features.cmp.CriCmpModuleConfiguration_Factory;
import com.evdarix.courrierinternationallemag.features.cmp.CriCmpModuleNavigator;
import com.evdarix.courrierinternationallemag.features.cmp.CriCmpModuleNavigator_Factory;
import com.evdarix.courrierinternationallemag.features.cmp.CriCmpNetworkConfiguration;
import com.evdarix.courrierinternationallemag.features.cmp.CriCmpNetworkConfiguration_Factory;
import com.evdarix.courrierinternationallemag.features.configuration.ConfModule;
import com.evdarix.courrierinternationallemag.features.configuration.ConfNetworkModule;
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration;
import com.evdarix.courrierinternationallemag.features.debug.DebugModule;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;
import com.evdarix.courrierinternationallemag.features.filters.StreamFilterModule;
import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;
import com.evdarix.courrierinternationallemag.features.magazine.MagazineModule;
import com.evdarix.courrierinternationallemag.features.navigation.di.AppVisibilityModule;
import com.evdarix.courrierinternationallemag.features.navigation.di.NavigationModule;
import com.evdarix.courrierinternationallemag.features.prefetch.di.PrefetchModule;
import com.evdarix.courrierinternationallemag.features.fenteno.CriFentenoModule;
import com.evdarix.courrierinternationallemag.features.push.di.MessagingModule;
import com.evdarix.courrierinternationallemag.features.settings.cookies.CookieModule;
import com.evdarix.courrierinternationallemag.features.settings.di.LegacyModule;
import com.evdarix.courrierinternationallemag.features.settings.di.ServiceNetworkModule;
import com.evdarix.courrierinternationallemag.features.settings.di.SettingsModule;
import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import com.evdarix.courrierinternationallemag.features.source.UserInterceptorModule;
import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

import fr.torralio.cmp.CmpAppVarsConfiguration;
import fr.torralio.cmp.CmpModuleConfiguration;
import fr.torralio.cmp.CmpModuleNavigator;
import fr.torralio.configuration.ConfManager;
import fr.torralio.embeddedcontent.EmbeddedContentManager;
import fr.torralio.foundation.network.TokenService;
import fr.torralio.foundation.visibility.AppVisibilityHelper;
import fr.torralio.user.authentication.internal.UserAPINetworkService;

import com.squareup.moshi.Moshi;

import kotlin.text.Regex;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Implements AppComponent. Every field is final and set once in the constructor. ValueProvider
 * fields are read through get() by accessors and by later factories. Fields typed as a factory
 * class are passed on as dependencies, and a few accessors read them directly and cast the result.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Six modules are kept as fields because accessors call their provide methods on each request:
   * browser, analytics, editorial, stream filter, settings and debug. Every other module parameter
   * is used only inside the constructor.
   */
  public final BrowserModule browserModule;

  public final AnalyticsModule analyticsModule;

  public final CriEditorialModule editorialModule;

  public final StreamFilterModule streamFilterModule;

  public final SettingsModule settingsModule;

  public final DebugModule debugModule;

  /**
   * Root of most provider chains, built from the ContextModule that Builder requires.
   * thirdPartyInitializer casts its value to CriApplication.
   */
  public final ValueProvider<Context> contextProvider;

  /**
   * The storage service goes into many factories below, including preferences, A/B testing,
   * configuration preferences, cookies, forced update, migration and prefetch.
   * defaultStorageService, debugSettings and editorialStorage also read it directly.
   */
  public final ValueProvider<DefaultStorageService> storageServiceProvider;

  public final ValueProvider<PreferencesStore> preferencesStoreProvider;

  public final ValueProvider<DeviceInfo> deviceInfoProvider;

  public final ValueProvider<CoroutinesDispatcherProvider> appDispatchersProvider;

  public final ValueProvider<DeviceRegionService> deviceRegionServiceProvider;

  public final ValueProvider<ABTestingDataSource> abTestingDataSourceProvider;

  /**
   * Not wrapped in ScopedProviders.cached. This factory object is itself passed to the config
   * source, A/B testing, CMP configuration, ads, navigation and app workflow factories.
   */
  public final SettingsFactory settingsFactory;

  public final ValueProvider<ConfigSource> configSourceProvider;

  public final ValueProvider<Cache> cacheProvider;

  public final ABTestingFactory abTestingFactory;

  public final ValueProvider<AppHeadersInterceptor> headersInterceptorProvider;

  public final ValueProvider<NetworkConfiguration> networkConfigProvider;

  public final ValueProvider<OkHttpClient.Builder> httpClientBuilderProvider;

  public final ValueProvider<NetworkInterceptor> networkInterceptorProvider;

  public final ValueProvider<ConfNetworkFetcher> confNetworkFetcherProvider;

  public final ValueProvider<Moshi> jsonParserProvider;

  public final JsonConfigParserFactory jsonConfigParserFactory;

  public final ValueProvider<ConfigParser<Configuration>> confParserProvider;

  public final ValueProvider<ConfigStorage<Configuration>> confRepositoryProvider;

  public final ConfFileFactory confFileFactory;

  public final ValueProvider<FileStreamProvider> confFileStreamProvider;

  public final ValueProvider<ConfigStorage<Configuration>> confSelectorProvider;

  public final AssetFileManagerFactory assetFileManagerFactory;

  public final ValueProvider<ConfigStorage<Configuration>> confAssetRepositoryProvider;

  public final ValueProvider<ConfPreferences> confPreferencesProvider;

  public final ValueProvider<ConfigurationManager> configurationManagerProvider;

  public final AppVersionProviderFactory localConfigFactory;

  public final ConfSourceFactory confSourceFactory;

  public final ValueProvider<ConfigurationProvider2<Configuration>> configurationLoaderProvider;

  public final ValueProvider<ConfigUpdater<Configuration>> configUpdaterProvider;

  public final ValueProvider<ConfManager<Configuration>> confManagerProvider;

  public final ConfTimeFactory confTimeFactory;

  /**
   * Combines the ConfManager provider with the configuration-time factory. providerHolder wraps it
   * for the settings module, and getPrivacyConfiguration casts its get() result to
   * ModuleConfiguration.
   */
  public final AppConfigValuesFactory downloadRequestListener;

  /**
   * Passed to the user, account, auth, subscription, favorites and session factories.
   * userModuleConfiguration casts its get() result to ModuleConfiguration.
   */
  public final ProviderHolder providerHolder;

  public final ValueProvider<CacheUserInfoService> cacheUserInfoServiceProvider;

  public final EnvironmentFactory environmentFactory;

  public final ValueProvider<Analytics> analyticsProvider;

  /**
   * Built from the context, ConfManager and Analytics providers. Most factories created after it
   * take it, and errorBuilder() and fakeErrorBuilderProvider expose it.
   */
  public final ValueProvider<Consentable> errorBuilderProvider;

  public final ValueProvider<UserInfoCache> legacyUserStoreProvider;

  public final ValueProvider<UserSessionStorage> userInfoCacheProvider;

  public final ValueProvider<InternalUserInfoService> internalUserInfoProvider;

  public final ValueProvider<UserInfoService> userInfoServiceProvider;

  public final ConfigStorageFactory configStorageFactory;

  public final AppLaunchStorageFactory appLaunchStorageFactory;

  public final ValueProvider<ItemRegistry> itemRegistryProvider;

  public final ValueProvider<NotificationService> notificationServiceProvider;

  public final ForcedUpdateProvider forcedUpdatePreferencesFactory;

  public final ModuleProviderFactory forcedUpdateStorageFactory;

  public final StorageServiceFactory forcedUpdateConfigFactory;

  public final ServiceProvider forcedUpdateServiceFactory;

  public final ValueProvider<AppUpdateManager> actionHandlerProvider;

  public final NavigationConfigFactory navigationConfigFactory;

  public final NavigationRouterFactory navigationRouterFactory;

  public final ValueProvider<RouteController> routeControllerProvider;

  public final CacheConfigFactory cacheConfigFactory;

  public final ValueProvider<IdentifiedContent> identifiedContentProvider;

  public final SettingsProviderFactory settingsProviderFactory;

  public final ValueProvider<AppRepository> appRepositoryProvider;

  public final ValueProvider<StringTransformer> stringTransformerProvider;

  public final ValueProvider<WebViewRequestInterceptor> webViewRequestInterceptorProvider;

  public final PrivacyConfigFactory privacyConfigFactory;

  public final CookiesFactory cookiesFactory;

  public final DelegatingProvider delegatingProvider;

  public final ValueProvider<NightModeSettings> nightModeSettingsProvider;

  public final ValueProvider<CmpModuleConfiguration> cmpModuleConfigurationProvider;

  public final ValueProvider<ConsentStorage> cmpDataSourceProvider;

  public final ValueProvider<CmpService> cmpServiceProvider;

  public final ConsentStreamFilterFactory consentStreamFilterFactory;

  public final ConsentStreamFilterBindingFactory consentStreamFilterBindingFactory;

  public final StreamFilterUserFactory streamFilterUserFactory;

  public final EditorialWebviewConfigurationFactory editorialWebviewConfigurationFactory;

  public final ValueProvider<LmdEditorialModuleConfiguration> editorialModuleConfigurationProvider;

  public final EditorialFactory editorialFactory;

  public final ModuleProvider10 editorialStreamFilterFactory;

  public final EditorialBindingFactory editorialStreamFilterBindingFactory;

  public final ErrorBuilderFactory editorialPagerFactory;

  public final ValueProvider<PagerElementRepository> pagerElementRepositoryProvider;

  public final StreamFilterConfFactory streamFilterConfFactory;

  public final ValueProvider<NavigationRuleController> navigationRuleControllerProvider;

  public final ShelfPublicationProvider shelfPublicationProvider;

  public final ValueProvider<AppSettingsSource> appSettingsSourceProvider;

  public final ValueProvider<MainActivityListener> magazineServiceProvider;

  public final ValueProvider<DeepLinkMatcher> deepLinkMatcherProvider;

  public final AnalyticsProviderFactory mainActivityFactory;

  public final DependencyFactory dependencyFactory;

  public final ValueProvider<MainActivityNavigator> mainActivityNavigatorProvider;

  public final ValueProvider<AppLaunchSourceManager> appLaunchSourceManagerProvider;

  public final AppsFlyerProviderFactory appsFlyerProviderFactory;

  public final ValueProvider<AppsFlyerService> appsFlyerServiceProvider;

  public final ValueProvider<NavigationController> navigationControllerProvider;

  public final ValueProvider<AppUpdaterNavigator> appUpdaterNavigatorProvider;

  public final CompositeProvider forcedUpdateHostFactory;

  public final ValueProvider<CmpModuleNavigator> cmpModuleNavigatorProvider;

  public final ValueProvider<CmpManagerContract> cmpDisplayHelperProvider;

  public final ValueProvider<GoogleAdsConfiguration> googleAdsConfigProvider;

  public final ValueProvider<AdsLoadingState> adsLoadingStateProvider;

  public final ValueProvider<AccountManager> accountManagerProvider;

  /**
   * Returned by both contextString() and getBaseUrl(), and also passed to the account service
   * factory.
   */
  public final ValueProvider<String> contextStringProvider;

  public final ValueProvider<AccountService> accountServiceProvider;

  public final ValueProvider<AccountInfoRepository> accountInfoRepositoryProvider;

  public final ValueProvider<CookiesListener> cookieJarProvider;

  public final ServiceNetworkFactory serviceNetworkFactory;

  public final ValueProvider<OkHttpClient> userApiClientProvider;

  public final ValueProvider<UserAPINetworkService> userApiNetworkServiceProvider;

  public final ValueProvider<CookieSerializer> cookieSerializerProvider;

  public final ValueProvider<CookiesRepository> cookiesRepositoryProvider;

  public final ValueProvider<CookieMigrationService> cookieMigrationProvider;

  public final ValueProvider<CookieRepository> cookieRepositoryProvider;

  public final ValueProvider<AuthRepository> authRepositoryProvider;

  public final ValueProvider<CoroutineActionHandler> coroutineActionHandlerProvider;

  public final CmpConsentSourceFactory cmpConsentSourceFactory;

  public final CmpRepositoryFactory cmpRepositoryFactory;

  public final CmpAdapterFactory cmpAdapterFactory;

  public final ValueProvider<RemoteSource> remoteSourceProvider;

  public final ValueProvider<EventListener2> internalTransactionObserverProvider;

  public final ValueProvider<ActionCallback> actionCallbackProvider;

  public final ValueProvider<AdManager> appSettingsProvider;

  public final ValueProvider<ProductsService> subscriptionManagerProvider;

  public final ValueProvider<SuspendAction> suspendActionProvider;

  public final ValueProvider<SessionApi> sessionApiProvider;

  public final ValueProvider<ReceiptSyncService> receiptSyncServiceProvider;

  public final FentenoInfoFactory fentenoInfoFactory;

  public final ValueProvider<NetworkBuilderService> fentenoNetworkProvider;

  public final ValueProvider<RefreshTokenService> sessionStorageProvider;

  public final ValueProvider<TokenService> networkAuthenticatorProvider;

  public final ValueProvider<BooleanStateHolder> userSessionServiceProvider;

  public final ValueProvider<PushLaunchTracker> productsServiceProvider;

  public final ValueProvider<FavoritesExporter> localFavoritesSourceProvider;

  public final ValueProvider<FavoriteRepository> remoteFavoritesSourceProvider;

  public final ValueProvider<InternalFavoritesService> favoritesRepositoryProvider;

  public final ValueProvider<Checkable> favoritesSyncServiceProvider;

  public final EditorialRoutingFactory editorialRoutingFactory;

  public final ModuleProviderTwo editorialRoutingBindingFactory;

  public final ConfAssetRepositoryFactory fentenoConfigurationSourceFactory;

  public final ValueProvider<FentenoConfiguration2> fentenoConfigurationProvider;

  public final FentenoNavigationFactory fentenoNavigationFactory;

  public final ValueProvider<FentenoActionHandler> fentenoActionHandlerProvider;

  public final ValueProvider<ItemsWithWeight> itemsWithWeightProvider;

  public final EmbeddedNetworkFactory embeddedNetworkFactory;

  public final AssetManagerFactory embeddedNetworkBindingFactory;

  public final EmbeddedContentServiceFactory embeddedContentServiceFactory;

  public final LegacyUserStoreFactory embeddedContentServiceBindingFactory;

  public final SettingsFactory embeddedSettingsFactory;

  public final ContentSourceFactory embeddedSourceFactory;

  public final ModuleProviderTwo embeddedAssetFactory;

  public final EditorialBindingFactory embeddedAssetBindingFactory;

  public final ModuleProvider10 embeddedContentSourcesFactory;

  public final ValueProvider<EmbeddedContentManager> embeddedContentManagerProvider;

  public final ToggleSourceFactory toggleSourceFactory;

  public final ValueProvider<Toggleable> toggleableProvider;

  public final ValueProvider<StringProvider> advertisingIdServiceProvider;

  public final SettingsStoreFactory settingsStoreFactory;

  public final ValueProvider<EditorialAnalyticsDataService> settingsStoreProvider;

  public final ValueProvider<PianoAnalyticsDataService> pianoAnalyticsDataServiceProvider;

  public final RubricsEmbeddedFactory rubricsEmbeddedFactory;

  public final FileStreamProviderFactory rubricsEmbeddedSourceFactory;

  public final ValueProvider<RubricsEmbeddedView> rubricsEmbeddedViewProvider;

  public final AnalyticsPropertiesFactory analyticsPropertiesFactory;

  public final ValueProvider<DataConverter> analyticsPropertiesProvider;

  public final AnalyticsServiceSourceFactory analyticsServiceSourceFactory;

  public final ValueProvider<AnalyticsService> analyticsServiceProvider;

  public final FentenoHandlerFactory fentenoHandlerFactory;

  public final ValueProvider<PaywallController> webviewActionHistoryProvider;

  public final ValueProvider<GoogleAdsInitializer> adsInterstitialServiceProvider;

  public final InterstitialAdSourceFactory interstitialAdSourceFactory;

  public final ValueProvider<InterstitialAdProvider> interstitialAdProvider;

  public final AppWorkflowFactory appWorkflowFactory;

  public final ValueProvider<AppWorkflowManager> appWorkflowManagerProvider;

  public final ValueProvider<AppLaunchInfoHelper> appLaunchInfoHelperProvider;

  public final AppVersionTrackerFactory appVersionTrackerFactory;

  public final ValueProvider<AppVisibilityHelper> appVisibilityHelperProvider;

  public final ValueProvider<BundleStateStore> bundleStateStoreProvider;

  public final ValueProvider<StateSaver> stateSaverProvider;

  public final ValueProvider<ConsentInitializer> analyticsCallbacksProvider;

  public final ValueProvider<EmbeddedContentRefresher> embeddedContentRefresherProvider;

  public final ConfFileSourceFactory confFileSourceFactory;

  public final MigrationSourceFactory migrationSourceFactory;

  public final ValueProvider<MigrationContract> migrationContractProvider;

  public final ValueProvider<StartupInitializer> startupInitializerProvider;

  public final ValueProvider<NetworkStateObserver> networkStateObserverProvider;

  public final ValueProvider<ArticleMetadata> articleMetadataProvider;

  public final ValueProvider<NavigationPresenter> navigationPresenterProvider;

  public final ValueProvider<AppUpdaterHost> appUpdaterHostProvider;

  public final ValueProvider<IconedItem> iconedItemProvider;

  public final ValueProvider<AdsInterstitialService> interstitialAdDisplayerProvider;

  public final ValueProvider<WebViewConfigurator> webViewConfiguratorProvider;

  public final AssetManagerFactory editorialNetworkFactory;

  public final ValueProvider<NetworkBuilderService> editorialNetworkServiceProvider;

  public final ValueProvider<EditorialRepository> editorialRepositoryProvider;

  public final ValueProvider<EventSubscriber> eventSubscriberProvider;

  public final CmpAppVarsFactory cmpAppVarsFactory;

  public final ValueProvider<CmpAppVarsConfiguration> cmpAppVarsConfigurationProvider;

  public final ValueProvider<NetworkBuilderService> cmpNetworkBuilderServiceProvider;

  public final ValueProvider<CmpRepository> cmpNetworkDataSourceProvider;

  public final ValueProvider<AdsActivityCallback> adsNavigationListenerProvider;

  public final ValueProvider<FavoritesService> favoritesServiceProvider;

  public final ValueProvider<NewslettersService> settingsSchemeServiceProvider;

  public final ValueProvider<SubscriptionService> subscriptionServiceProvider;

  public final ValueProvider<SettingsCmpConfiguration> settingsCmpConfigurationProvider;

  public final SettingsAppVarsSourceFactory settingsAppVarsSourceFactory;

  public final ValueProvider<AppVarsConfiguration> settingsAppVarsProvider;

  public final AnalyticsCallbacksFactory settingsNavigatorSourceFactory;

  public final ValueProvider<SettingsNavigator> settingsNavigatorProvider;

  public final PrefetchStorageSourceFactory prefetchStorageSourceFactory;

  public final ValueProvider<StringStore> prefetchStorageProvider;

  public final PrefetchParserFactory prefetchParserFactory;

  public final ProviderFactory3 prefetchArticleFactory;

  public final PrefetchAssetFactory prefetchAssetFactory;

  public final PrefetchContentFactory prefetchContentFactory;

  public final SwitchingProvider prefetchContentBindingFactory;

  public final SettingsProviderFactory prefetchCacheSourceFactory;

  public final PrefetchCacheFactory prefetchCacheFactory;

  public final PrefetchNetworkFactory prefetchNetworkFactory;

  public final PrefetchClientFactory prefetchClientFactory;

  public final ValueProvider<NetworkBuilderService> prefetchNetworkServiceProvider;

  public final ValueProvider<VoidCallback> prefetchRepositoryProvider;

  public final ValueProvider<AnalyticsCallbacks> prefetchSchedulerProvider;

  public final ValueProvider<PrefetchManager> prefetchManagerProvider;

  public final ValueProvider<CappingListener> fakeDataControllerProvider;

  public final ValueProvider<FakeErrorBuilder> fakeErrorBuilderProvider;

  /**
   * Statement order is dependency order. A factory receives provider fields that must already be
   * assigned, because reading this.field of a final field before its assignment yields null.
   * Lambdas, such as those given to DelegatingProvider, EditorialModuleConfigurationImpl,
   * StartupInitializer and NetworkStateObserver, read fields only when they are invoked, so they
   * do not constrain the order.
   */
  public AppComponentImpl(AppModule appModule, AssetModule assetModule, CacheModule cacheModule,
      ConfModule confModule, ConfNetworkModule confNetworkModule,
      EmbeddedContentModule embeddedContentModule,
      EmbeddedContentServiceModule embeddedContentServiceModule,
      AppVisibilityModule appVisibilityModule, NavigationModule navigationModule,
      BrowserModule browserModule, AppVersionTrackingModule appVersionTrackingModule,
      ParserModule parserModule, ErrorModule errorModule, NetworkModule networkModule,
      DebugModule debugModule, CriEditorialModule editorialModule,
      AdvertisingIdModule advertisingIdModule, AnalyticsModule analyticsModule,
      MessagingModule messagingModule, ForcedUpdateModule forcedUpdateModule, CmpModule cmpModule,
      MigrationModule migrationModule, ServiceNetworkModule serviceNetworkModule,
      SettingsModule settingsModule, SubscriptionServiceModule subscriptionServiceModule,
      CriFentenoModule fentenoModule, UserModule userModule, CookieModule cookieModule,
      LegacyModule legacyModule, UserServiceModule userServiceModule,
      MagazineModule magazineModule, GoogleAdsModule googleAdsModule,
      UserInterceptorModule userInterceptorModule, DeviceStorageModule deviceStorageModule,
      PrefetchModule prefetchModule, FakeModule fakeModule, ContextModule contextModule,
      StreamFilterModule streamFilterModule) {
    this.browserModule = browserModule;
    this.analyticsModule = analyticsModule;
    this.editorialModule = editorialModule;
    this.streamFilterModule = streamFilterModule;
    this.settingsModule = settingsModule;
    this.debugModule = debugModule;
    // The context provider comes first because almost every chain below reads it, directly or
    // through storage.
    this.contextProvider = ScopedProviders.cached(new ContextModuleFactory(contextModule, 0));
    // Storage depends only on the context. It is assigned second so the many later factories that
    // take it see a non-null provider.
    this.storageServiceProvider = ScopedProviders.cached(new StorageServiceFactory(deviceStorageModule, this.contextProvider, 0));
    // Kept local because this source only feeds the user preferences provider on the next
    // statement.
    PreferencesStoreSourceFactory preferencesStoreSource = new PreferencesStoreSourceFactory(storageServiceProvider);
    this.preferencesStoreProvider = ScopedProviders.cached(new UserPreferencesFactory(userModule, preferencesStoreSource, 1));
    this.deviceInfoProvider = ScopedProviders.cached(new AppModuleProvider(appModule, this.contextProvider));
    // Coroutine dispatchers from the app module. They go to the device region, CMP service,
    // editorial pager, navigation presenter, Fenteno handler and delegating providers, and
    // appsFlyerAnalyticsProvider reads them directly.
    this.appDispatchersProvider = ScopedProviders.cached(new ModuleProvider12(appModule, 0));
    DeviceRegionSourceFactory deviceRegionSource = new DeviceRegionSourceFactory(this.contextProvider, storageServiceProvider, appDispatchersProvider);
    this.deviceRegionServiceProvider = ScopedProviders.cached(new DeviceRegionServiceFactory(appModule, deviceRegionSource, 0));
    // The A/B testing source is built from the network module and storage. The config source,
    // abTestingFactory (and through it the headers interceptor), analytics properties, CMP app
    // vars and debug info read it later.
    this.abTestingDataSourceProvider = ScopedProviders.cached(new ABTestingDataSourceFactory(networkModule, storageServiceProvider, 1));
    this.settingsFactory = new SettingsFactory(debugModule, storageServiceProvider, 2);
    // The config source combines device info, A/B testing data and the settings factory, and the
    // user interceptor module wraps it. userHeadersProvider and browserNavigator read the wrapped
    // value on each call.
    ConfigSourceFactory configSource = new ConfigSourceFactory(deviceInfoProvider, abTestingDataSourceProvider, settingsFactory);
    this.configSourceProvider = ScopedProviders.cached(new InterceptorSourceFactory(userInterceptorModule, configSource, 1));
    // The cache directory provider stays local. Only the HTTP cache built on it is stored, and it
    // reaches the configuration download's network configuration.
    ValueProvider cacheDirectoryProvider = ScopedProviders.cached(new ModuleProviderFactory(cacheModule, this.contextProvider, 1));
    this.cacheProvider = ScopedProviders.cached(new HttpCacheFactory(cacheModule, cacheDirectoryProvider));
    this.abTestingFactory = new ABTestingFactory(abTestingDataSourceProvider, settingsFactory, deviceInfoProvider);
    // The headers interceptor is built from abTestingFactory and the config source. The same
    // provider goes to the configuration network setup, the user API client, Fenteno, embedded
    // content, editorial, CMP and prefetch network factories, and to analyticsHelper.
    this.headersInterceptorProvider = ScopedProviders.cached(new HeadersInterceptorFactory(networkModule, abTestingFactory, this.configSourceProvider));
    NetworkConfigurationFactory networkConfigurationSource = new NetworkConfigurationFactory(this.contextProvider, this.cacheProvider, headersInterceptorProvider);
    // Network configuration for the configuration download, from the context, HTTP cache and
    // headers interceptor, wrapped by the configuration network module.
    this.networkConfigProvider = ScopedProviders.cached(new ConfNetworkProvider2(confNetworkModule, networkConfigurationSource));
    // One shared HTTP client builder and one network interceptor feed every network service built
    // below (configuration, Fenteno, embedded content, editorial, CMP, prefetch, analytics).
    this.httpClientBuilderProvider = ScopedProviders.cached(new HttpClientBuilderFactory(networkModule));
    this.networkInterceptorProvider = ScopedProviders.cached(new ModuleFactory(networkModule, 2));
    // The configuration network service combines that configuration with the shared builder and
    // interceptor. The fetcher then takes both, so the fetcher must be created after the service.
    ValueProvider confNetworkServiceProvider = ScopedProviders.cached(new ConfNetworkServiceFactory(confNetworkModule, networkConfigProvider, httpClientBuilderProvider, networkInterceptorProvider));
    this.confNetworkFetcherProvider = ScopedProviders.cached(new ConfNetworkProvider(confNetworkModule, networkConfigProvider, confNetworkServiceProvider));
    // Moshi parser from the parser module. Configuration parsing, user cache, cookies, favorites,
    // embedded content, editorial, prefetch, CMP and analytics factories all take this one
    // provider.
    this.jsonParserProvider = ScopedProviders.cached(new ModuleProvider3(parserModule, 1));
    this.jsonConfigParserFactory = new JsonConfigParserFactory(jsonParserProvider, 0);
    // Remote configuration path: fetched data is parsed through the JSON config parser into the
    // first ConfigStorage.
    this.confParserProvider = ScopedProviders.cached(new ConfigParserFactory(confModule, jsonConfigParserFactory, 0));
    this.confRepositoryProvider = ScopedProviders.cached(new ConfRepositoryFactory(confModule, this.confNetworkFetcherProvider, confParserProvider));
    // File configuration path: a file stream from the context is read by the selector with Moshi
    // into a second ConfigStorage. confFileStreamProvider is reused later by confFileSourceFactory
    // for migration.
    this.confFileFactory = new ConfFileFactory(this.contextProvider);
    this.confFileStreamProvider = ScopedProviders.cached(new FileStreamProviderFactory(confModule, confFileFactory, 0));
    this.confSelectorProvider = ScopedProviders.cached(new ConfSelectorFactory(confModule, confFileStreamProvider, jsonParserProvider));
    ValueProvider assetManagerProvider = ScopedProviders.cached(new AssetManagerFactory(assetModule, this.contextProvider, 0));
    this.assetFileManagerFactory = new AssetFileManagerFactory(this.contextProvider, 1);
    // Asset configuration path: an asset reader goes through the same configuration parser and
    // gives a third ConfigStorage.
    ValueProvider assetReaderProvider = ScopedProviders.cached(new ModuleProviderTwo(assetModule, assetFileManagerFactory, 0));
    this.confAssetRepositoryProvider = ScopedProviders.cached(new ConfAssetRepositoryFactory(confModule, assetReaderProvider, confParserProvider));
    this.confPreferencesProvider = ScopedProviders.cached(new ConfPreferencesFactory(confModule, storageServiceProvider, 0));
    // The configuration manager reads the context, configuration preferences and device info. The
    // updater, ConfManager, configurationRefresher, analytics callbacks, migration and debug info
    // all use it.
    this.configurationManagerProvider = ScopedProviders.cached(new ConfigurationManagerFactory(confModule, this.contextProvider, confPreferencesProvider, deviceInfoProvider));
    this.localConfigFactory = new AppVersionProviderFactory(this.contextProvider, storageServiceProvider);
    // Gathers the three ConfigStorage providers (remote, file and asset), the configuration
    // manager and the app version factory. The loader, updater and ConfManager below are layered
    // on it in that order, and each takes the ones before it.
    this.confSourceFactory = new ConfSourceFactory<>(this.confRepositoryProvider, confSelectorProvider, confAssetRepositoryProvider, configurationManagerProvider, localConfigFactory);
    this.configurationLoaderProvider = ScopedProviders.cached(new ConfigurationLoaderFactory(confModule, confSourceFactory, 0));
    this.configUpdaterProvider = ScopedProviders.cached(new ConfigUpdaterFactory(confModule, configurationLoaderProvider, configurationManagerProvider, storageServiceProvider));
    // ConfManager depends on the loader and the updater, which both depend on the configuration
    // manager. Almost every feature factory below takes this provider, and confManager(),
    // getConfigurationManager() and configurationRefresher return or use it.
    this.confManagerProvider = ScopedProviders.cached(new ConfManagerFactory(confModule, configurationLoaderProvider, configUpdaterProvider, configurationManagerProvider));
    this.confTimeFactory = new ConfTimeFactory(deviceInfoProvider, 1);
    // The configuration-derived values factory reads ConfManager and the configuration-time
    // factory. It must exist before providerHolder, which wraps it.
    this.downloadRequestListener = new AppConfigValuesFactory(confManagerProvider, confTimeFactory);
    this.providerHolder = new ProviderHolder(settingsModule, downloadRequestListener);
    // DeviceRegionServiceFactory is reused here with the user service module and the JSON parser.
    // A factory class name alone does not tell which binding it makes, so go by its arguments and
    // the field it is assigned to. SettingsFactory, for example, appears with five different
    // argument sets.
    this.cacheUserInfoServiceProvider = ScopedProviders.cached(new DeviceRegionServiceFactory(userServiceModule, jsonParserProvider, 2));
    this.environmentFactory = new EnvironmentFactory(appDispatchersProvider, confManagerProvider, 0);
    // Analytics is built through the environment factory from dispatchers and ConfManager. It must
    // come before the error builder, which takes it.
    this.analyticsProvider = ScopedProviders.cached(new AnalyticsFactory(analyticsModule, environmentFactory, 0));
    this.errorBuilderProvider = ScopedProviders.cached(new ErrorBuilderFactory(errorModule, this.contextProvider, confManagerProvider, analyticsProvider));
    // User chain: legacy store (error builder), then user info cache (storage, JSON cache service,
    // legacy store), then internal user info (providerHolder, cache, analytics), then the public
    // UserInfoService. Each step takes the one before it.
    this.legacyUserStoreProvider = ScopedProviders.cached(new LegacyUserStoreFactory(3, legacyModule, errorBuilderProvider));
    this.userInfoCacheProvider = ScopedProviders.cached(new UserInfoCacheFactory(userServiceModule, storageServiceProvider, cacheUserInfoServiceProvider, legacyUserStoreProvider));
    this.internalUserInfoProvider = ScopedProviders.cached(new InternalUserInfoFactory(userServiceModule, providerHolder, userInfoCacheProvider, analyticsProvider));
    // UserInfoService reaches the consent filters, editorial configuration, navigation, network
    // setups, analytics properties, CMP app vars and favorites. userInfoService() and
    // getUserInfoService() return it.
    this.userInfoServiceProvider = ScopedProviders.cached(new ServiceProvider(userServiceModule, internalUserInfoProvider, 1));
    this.configStorageFactory = new ConfigStorageFactory(confManagerProvider, 2);
    // Item registry chain: a ConfManager-backed storage factory feeds the app launch
    // configuration, then the launch storage factory, then the registry. The navigation router and
    // navigation controller read the registry.
    ValueProvider appLaunchConfigProvider = ScopedProviders.cached(new ModuleProviderOne(appModule, configStorageFactory, 0));
    this.appLaunchStorageFactory = new AppLaunchStorageFactory(appLaunchConfigProvider, 4);
    this.itemRegistryProvider = ScopedProviders.cached(new ItemRegistryFactory(appModule, appLaunchStorageFactory));
    // Uses the source's shared INSTANCE rather than creating a new one. ABTestingDataSourceFactory
    // is reused here with the app module.
    NotificationSourceFactory notificationSource = NotificationSourceFactory.InstanceHolder.INSTANCE;
    this.notificationServiceProvider = ScopedProviders.cached(new ABTestingDataSourceFactory(appModule, notificationSource, 0));
    // Forced update chain: preferences from storage, a storage wrapper, a config built from the
    // context and ConfManager, and a service on that config. All four feed the update manager on
    // the next lines.
    this.forcedUpdatePreferencesFactory = new ForcedUpdateProvider(forcedUpdateModule, storageServiceProvider);
    this.forcedUpdateStorageFactory = new ModuleProviderFactory(forcedUpdateModule, forcedUpdatePreferencesFactory, 2);
    this.forcedUpdateConfigFactory = new StorageServiceFactory(this.contextProvider, confManagerProvider, 1);
    this.forcedUpdateServiceFactory = new ServiceProvider(forcedUpdateModule, forcedUpdateConfigFactory, 0);
    // The update manager is returned by actionHandler() and getActionHandler(), and it goes into
    // forcedUpdateHostFactory and the app workflow factory.
    this.actionHandlerProvider = ScopedProviders.cached(new ForcedUpdateManagerFactory(forcedUpdateModule, forcedUpdateStorageFactory, forcedUpdateServiceFactory));
    NavigationDefaultsFactory navigationDefaults = NavigationDefaultsFactory.InstanceHolder.INSTANCE;
    this.navigationConfigFactory = new NavigationConfigFactory(navigationModule, navigationDefaults);
    // The router reads the context, error builder, navigation config (module plus shared defaults
    // instance) and item registry. The route controller wraps it, and navigation rules, the
    // presenter, the controller, app visibility and the ads listener read that controller.
    this.navigationRouterFactory = new NavigationRouterFactory(this.contextProvider, errorBuilderProvider, navigationConfigFactory, itemRegistryProvider);
    this.routeControllerProvider = ScopedProviders.cached(new InterceptorSourceFactory(navigationModule, navigationRouterFactory, 0));
    this.cacheConfigFactory = new CacheConfigFactory(confManagerProvider);
    this.identifiedContentProvider = ScopedProviders.cached(new ModuleProvider9(appModule, cacheConfigFactory, 0));
    // App repository input from device info and user info. The string transformer then combines
    // the context with this repository.
    this.settingsProviderFactory = new SettingsProviderFactory(deviceInfoProvider, userInfoServiceProvider);
    this.appRepositoryProvider = ScopedProviders.cached(new UserPreferencesFactory(appModule, settingsProviderFactory, 0));
    this.stringTransformerProvider = ScopedProviders.cached(new StringTransformerFactory(appModule, this.contextProvider, appRepositoryProvider));
    // Built from the app module alone. The privacy config, CMP configuration, editorial webview
    // configuration, settingsConfiguration and editorialWebviewConfiguration read it.
    this.webViewRequestInterceptorProvider = ScopedProviders.cached(new ModuleValueProvider(appModule, 0));
    this.privacyConfigFactory = new PrivacyConfigFactory(this.contextProvider, confManagerProvider, deviceInfoProvider, webViewRequestInterceptorProvider);
    // Settings module factory over the privacy config, which combines the context, ConfManager,
    // device info and the web view request interceptor. settingsRemoteConfiguration casts its
    // get() result to SettingsStringConfiguration.
    this.cookiesFactory = new CookiesFactory(settingsModule, privacyConfigFactory, 1);
    // The delegating provider combines storage, privacy cookies and dispatchers. The night mode
    // settings on the next line read from it.
    // The user settings data source reads the storage and the settings configuration (built on each call).
    this.delegatingProvider = new DelegatingProvider(storageServiceProvider, () -> settingsConfiguration(), appDispatchersProvider, 1);
    // Night mode settings read the context and the delegating provider. CMP configuration,
    // editorial configuration, Fenteno configuration, analytics properties, CMP app vars and debug
    // info take it, and nightModeSettings(), userPreferences() and their get-prefixed forms return
    // it.
    this.nightModeSettingsProvider = ScopedProviders.cached(new NightModeSettingsFactory(settingsModule, this.contextProvider, delegatingProvider));
    // The double cast through raw BindingProvider lets the Cri factory go where the CMP module
    // expects a provider of its own type. The cast is unchecked, so the product must implement
    // CmpModuleConfiguration or use fails at runtime.
    this.cmpModuleConfigurationProvider = ScopedProviders.cached(CmpModule_ProvideCmpModuleConfigurationFactory.create(cmpModule,
        (BindingProvider<CriCmpModuleConfiguration>) (BindingProvider) CriCmpModuleConfiguration_Factory.create(confManagerProvider, analyticsProvider, webViewRequestInterceptorProvider, settingsFactory, nightModeSettingsProvider, deviceInfoProvider)));
    // The CMP data source reads the module configuration and storage. The CMP service then
    // combines dispatchers, the configuration and the data source. That service reaches consent
    // filters, ads, AppsFlyer, Piano, analytics properties, CMP app vars and browserNavigator.
    this.cmpDataSourceProvider = ScopedProviders.cached(CmpModule_ProvideCmpDataSourceFactory.create(cmpModule, cmpModuleConfigurationProvider, storageServiceProvider));
    this.cmpServiceProvider = ScopedProviders.cached(CmpModule_ProvideCmpServiceFactory.create(cmpModule, appDispatchersProvider, cmpModuleConfigurationProvider, cmpDataSourceProvider));
    // Takes the same three providers that consentStreamFilter() reads to build DefaultCmpSettings.
    // This factory form is what other factories receive. The method form serves direct calls and
    // builds a new filter each time.
    this.consentStreamFilterFactory = new ConsentStreamFilterFactory(this.contextProvider, storageServiceProvider, cmpServiceProvider);
    this.consentStreamFilterBindingFactory = new ConsentStreamFilterBindingFactory(streamFilterModule, consentStreamFilterFactory);
    // User stream filter factory over UserInfoService. It is used together with the consent
    // binding by the editorial stream filter and navigation history factories.
    this.streamFilterUserFactory = new StreamFilterUserFactory(streamFilterModule, userInfoServiceProvider, 1);
    // Editorial webview configuration from six providers. editorialWebviewConfiguration() passes
    // the same six inputs in the same order, except that it passes debugSettings() where this
    // passes settingsFactory.
    this.editorialWebviewConfigurationFactory = new EditorialWebviewConfigurationFactory(confManagerProvider, webViewRequestInterceptorProvider, userInfoServiceProvider, settingsFactory, preferencesStoreProvider, nightModeSettingsProvider);
    // The editorial factory is passed to the settings store, editorial repository and prefetch
    // factories, and readingHistoryRepository casts its get() result to WebViewSettings.
    this.editorialFactory = new EditorialFactory(editorialModule, editorialWebviewConfigurationFactory, 1);
    // One editorial module configuration: the pager repository and the article pages register listeners on it.
    this.editorialModuleConfigurationProvider = ScopedProviders.cached(() -> new EditorialModuleConfigurationImpl((WebViewSettings) editorialWebviewConfigurationFactory.get(), userInfoServiceProvider.get()));
    // Editorial stream filter from ConfManager, Moshi and the consent and user filter factories.
    // editorialStreamFilter() builds PagerConfigurationImpl from the same four inputs on each
    // call.
    this.editorialStreamFilterFactory = new ModuleProvider10(confManagerProvider, jsonParserProvider, consentStreamFilterBindingFactory, streamFilterUserFactory, 0);
    this.editorialStreamFilterBindingFactory = new EditorialBindingFactory(1, editorialModule, editorialStreamFilterFactory);
    // ErrorBuilderFactory is reused here as the pager factory over storage, dispatchers, the
    // editorial module configuration and the stream filter binding. The pager element repository
    // wraps it, and the navigation, settings store and pagerElementRepository() consumers read it.
    this.editorialPagerFactory = new ErrorBuilderFactory(storageServiceProvider, appDispatchersProvider, editorialModuleConfigurationProvider, editorialStreamFilterBindingFactory);
    this.pagerElementRepositoryProvider = ScopedProviders.cached(new SettingsFactory(editorialModule, editorialPagerFactory, 1));
    // Navigation history inputs include the pager repository and both stream filter factories.
    // navigationPresenterDependencies is kept local but shared by the stream filter conf factory
    // and, later, the tab navigation presenter.
    NavigationHistoryFactory navigationPresenterSource = new NavigationHistoryFactory(this.contextProvider, preferencesStoreProvider, confManagerProvider, analyticsProvider, consentStreamFilterBindingFactory, streamFilterUserFactory, pagerElementRepositoryProvider);
    NavigationPresenterDependenciesFactory navigationPresenterDependencies = new NavigationPresenterDependenciesFactory(navigationModule, navigationPresenterSource);
    // Navigation rules read the configured tabs (the navigation history is the NavConfiguration).
    this.streamFilterConfFactory = new StreamFilterConfFactory(routeControllerProvider, navigationPresenterDependencies, pagerElementRepositoryProvider);
    // Navigation rules wrap the route controller, presenter dependencies and pager repository. The
    // navigation controller must come after this provider because it takes it.
    this.navigationRuleControllerProvider = ScopedProviders.cached(new NavigationRuleControllerFactory(navigationModule, streamFilterConfFactory));
    // Built with the no-argument constructor and its source field set directly. The field is set
    // before the object is stored or handed to the app launch source manager and navigation
    // controller factories.
    ShelfPublicationProvider shelfPublication = new ShelfPublicationProvider();
    shelfPublication.source = this.contextProvider;
    this.shelfPublicationProvider = shelfPublication;
    // Magazine chain: a settings source from the context, ConfManager and user info, then the
    // module's app settings source, then the magazine service with device info and the error
    // builder. magazineService(), downloadManager() and getMainActivityListener() return it.
    ValueProvider appSettingsDependencyProvider = ScopedProviders.cached(new AppSettingsSourceFactory(this.contextProvider, confManagerProvider, userInfoServiceProvider));
    this.appSettingsSourceProvider = ScopedProviders.cached(new MagazineSourceFactory(magazineModule, appSettingsDependencyProvider, 1));
    this.magazineServiceProvider = ScopedProviders.cached(new MagazineServiceFactory(magazineModule, this.contextProvider, appSettingsSourceProvider, deviceInfoProvider, errorBuilderProvider));
    // Deep link matcher from device info. It is passed to the AppsFlyer and navigation controller
    // factories.
    this.deepLinkMatcherProvider = ScopedProviders.cached(new DeepLinkMatcherFactory(deviceInfoProvider, 0));
    this.mainActivityFactory = new AnalyticsProviderFactory(this.contextProvider, 1);
    // The dependency field is declared as DependencyFactory but holds a BatchPushHandlerFactory
    // built from the context-based factory, ConfManager and device info. The main activity
    // navigator wraps it.
    this.dependencyFactory = new BatchPushHandlerFactory(mainActivityFactory, confManagerProvider, deviceInfoProvider, 0);
    this.mainActivityNavigatorProvider = ScopedProviders.cached(new MessagingRepositoryProvider(messagingModule, dependencyFactory));
    // The app launch source manager combines the main activity navigator with the shelf
    // publication provider. AppsFlyer, app launch info, startupHandler and pianoAnalyticsProvider
    // use it.
    this.appLaunchSourceManagerProvider = ScopedProviders.cached(new AppLaunchSourceManagerFactory(messagingModule, mainActivityNavigatorProvider, shelfPublicationProvider));
    // AppsFlyer inputs: context, ConfManager, device info, CMP service, launch source manager and
    // deep link matcher. The service is wrapped with SwitchingProvider, a class that is also
    // reused elsewhere with other modules.
    this.appsFlyerProviderFactory = new AppsFlyerProviderFactory(this.contextProvider, confManagerProvider, deviceInfoProvider, cmpServiceProvider, appLaunchSourceManagerProvider, deepLinkMatcherProvider);
    this.appsFlyerServiceProvider = ScopedProviders.cached(new SwitchingProvider(analyticsModule, appsFlyerProviderFactory, 0));
    // The navigation controller takes thirteen providers, so it is created only after all of them.
    // The updater, CMP navigator, editorial routing, Fenteno navigation, app workflow, ads
    // listener, settings navigator and several accessors take it in turn.
    NavigationControllerFactory navigationControllerSource = new NavigationControllerFactory(this.contextProvider, routeControllerProvider, identifiedContentProvider, stringTransformerProvider, navigationRuleControllerProvider, shelfPublicationProvider, settingsFactory, userInfoServiceProvider, magazineServiceProvider, deepLinkMatcherProvider, appsFlyerServiceProvider, confManagerProvider, itemRegistryProvider);
    this.navigationControllerProvider = ScopedProviders.cached(new StreamFilterUserFactory(navigationModule, navigationControllerSource, 0));
    AppUpdaterDependenciesFactory appUpdaterDependencies = new AppUpdaterDependenciesFactory(this.contextProvider, confManagerProvider, navigationControllerProvider);
    // Updater navigator from the context, ConfManager and navigation controller.
    // forcedUpdateHostFactory then pairs it with the update manager.
    this.appUpdaterNavigatorProvider = ScopedProviders.cached(new AppUpdaterNavigatorFactory(forcedUpdateModule, appUpdaterDependencies));
    this.forcedUpdateHostFactory = new CompositeProvider(appUpdaterNavigatorProvider, actionHandlerProvider);
    // Same raw BindingProvider cast as the CMP configuration: the Cri navigator must implement
    // CmpModuleNavigator. The display helper then combines the CMP service, configuration and
    // navigator, and cmpManager() and getCmpManagerContract() return it.
    this.cmpModuleNavigatorProvider = ScopedProviders.cached(CmpModule_ProvideCmpModuleNavigatorFactory.create(cmpModule,
        (BindingProvider<CriCmpModuleNavigator>) (BindingProvider) CriCmpModuleNavigator_Factory.create(navigationControllerProvider)));
    this.cmpDisplayHelperProvider = ScopedProviders.cached(CmpModule_ProvideCmpDisplayHelperFactory.create(cmpModule, cmpServiceProvider, cmpModuleConfigurationProvider, cmpModuleNavigatorProvider));
    // ConfManagerFactory is reused here as the ads config source over ConfManager, settings, CMP
    // and errors. The Google Ads module wraps it into the configuration that the interstitial,
    // loader and web view configurator chains read.
    ValueProvider adsConfigSourceProvider = ScopedProviders.cached(new ConfManagerFactory(confManagerProvider, settingsFactory, cmpServiceProvider, errorBuilderProvider));
    this.googleAdsConfigProvider = ScopedProviders.cached(new ModuleProviderOne(googleAdsModule, adsConfigSourceProvider, 1));
    // Ads loading chain: user preferences, then targeting, then a loader with the ads
    // configuration, then the loading state that the app workflow factory takes.
    AdsUserPreferencesFactory adsUserPreferences = new AdsUserPreferencesFactory(preferencesStoreProvider);
    AdsTargetingFactory adsTargeting = new AdsTargetingFactory(googleAdsModule, adsUserPreferences, 0);
    AdsLoaderFactory adsLoader = new AdsLoaderFactory(googleAdsConfigProvider, adsTargeting, 0);
    this.adsLoadingStateProvider = ScopedProviders.cached(new AdsLoadingStateFactory(googleAdsModule, adsLoader));
    // AdsLoaderFactory is reused with the user service module and the context to supply the
    // Android AccountManager. The account service and the cookie migration read it.
    this.accountManagerProvider = ScopedProviders.cached(new AdsLoaderFactory(userServiceModule, this.contextProvider, 1));
    this.contextStringProvider = ScopedProviders.cached(new ContextStringFactory(contextModule, 0));
    // The account service combines the context string, AccountManager, error builder and user
    // service module. The account info repository and cookie migration depend on it.
    this.accountServiceProvider = ScopedProviders.cached(new AccountServiceFactory(contextStringProvider, accountManagerProvider, errorBuilderProvider, userServiceModule));
    this.accountInfoRepositoryProvider = ScopedProviders.cached(new AccountInfoRepositoryFactory(userServiceModule, this.accountServiceProvider, providerHolder, legacyUserStoreProvider, errorBuilderProvider));
    // One cookie jar instance is shared by the user API client, Fenteno, embedded content, CMP,
    // prefetch and editorial network setups, and by the cookie repository. Cookies set through one
    // client are visible to the others.
    this.cookieJarProvider = ScopedProviders.cached(new CookieJarFactory(cookieModule, 0));
    // User API client inputs: context, the shared cookie jar, the service network factory and the
    // headers interceptor. The user API network service adds Moshi, and the auth, remote
    // subscription and remote favorites sources use it.
    this.serviceNetworkFactory = new ServiceNetworkFactory(serviceNetworkModule, 1);
    this.userApiClientProvider = ScopedProviders.cached(new UserApiClientFactory(serviceNetworkModule, this.contextProvider, this.cookieJarProvider, this.serviceNetworkFactory, headersInterceptorProvider));
    this.userApiNetworkServiceProvider = ScopedProviders.cached(new UserApiNetworkServiceFactory(serviceNetworkModule, userApiClientProvider, jsonParserProvider));
    // Cookie chain: serializer with Moshi, a stored cookie repository, migration from
    // AccountManager and the account service, then the final repository, which also takes the
    // cookie jar. browserNavigator reads the stored repository, and the final one goes to auth,
    // analytics callbacks and debug info.
    this.cookieSerializerProvider = ScopedProviders.cached(new CookieSerializerFactory(cookieModule, jsonParserProvider));
    this.cookiesRepositoryProvider = ScopedProviders.cached(new CookiesRepositoryFactory(cookieModule, storageServiceProvider, cookieSerializerProvider, 0));
    this.cookieMigrationProvider = ScopedProviders.cached(new CookieMigrationFactory(cookieModule, accountManagerProvider, this.accountServiceProvider, cookiesRepositoryProvider));
    this.cookieRepositoryProvider = ScopedProviders.cached(new CookieRepositoryFactory(cookieModule, cookieMigrationProvider, cookiesRepositoryProvider, this.cookieJarProvider, errorBuilderProvider));
    // MagazineServiceFactory is reused as the auth repository over the user API service, cookie
    // repository, error builder and providerHolder. The coroutine action handler on the next line
    // takes it.
    this.authRepositoryProvider = ScopedProviders.cached(new MagazineServiceFactory(userApiNetworkServiceProvider, cookieRepositoryProvider, errorBuilderProvider, providerHolder, userServiceModule));
    // Combines internal user info, account info, the user cache, auth, the error builder,
    // providerHolder and analytics. Receipt sync, the network authenticator and the user session
    // service take it.
    this.coroutineActionHandlerProvider = ScopedProviders.cached(new CoroutineActionHandlerFactory(userServiceModule, internalUserInfoProvider, accountInfoRepositoryProvider, userInfoCacheProvider, authRepositoryProvider, errorBuilderProvider, providerHolder, analyticsProvider));
    // CMP adapter chain: consent source (device info, CMP service), repository (context,
    // ConfManager), then the settings module adapter. Remote source, subscription manager and
    // session API share it, and settingsLinksConfiguration casts its get() result to
    // WebviewConfig.
    this.cmpConsentSourceFactory = new CmpConsentSourceFactory(deviceInfoProvider, cmpServiceProvider);
    this.cmpRepositoryFactory = new CmpRepositoryFactory(this.contextProvider, confManagerProvider, cmpConsentSourceFactory);
    this.cmpAdapterFactory = new CmpAdapterFactory(settingsModule, cmpRepositoryFactory);
    this.remoteSourceProvider = ScopedProviders.cached(new SubscriptionServiceProvider2(subscriptionServiceModule, providerHolder, userApiNetworkServiceProvider, this.cmpAdapterFactory, errorBuilderProvider));
    // Fenteno transaction observer from its module alone. The action callback wraps it, and the
    // session API, receipt sync, subscription service and Fenteno handler take one or both.
    this.internalTransactionObserverProvider = ScopedProviders.cached(new FentenoProvider(fentenoModule));
    this.actionCallbackProvider = ScopedProviders.cached(new ActionCallbackFactory(fentenoModule, internalTransactionObserverProvider));
    // Subscription chain: preferences from the context, the app settings provider (typed
    // AdManager), subscription manager, suspend action, then the session API that takes all of
    // them plus the action callback and CMP adapter.
    ValueProvider subscriptionPreferencesProvider = ScopedProviders.cached(new SubscriptionConfigProvider(subscriptionServiceModule, this.contextProvider));
    this.appSettingsProvider = ScopedProviders.cached(new ReplicaConfigProvider(subscriptionServiceModule, subscriptionPreferencesProvider));
    this.subscriptionManagerProvider = ScopedProviders.cached(new SubscriptionManagerFactory(subscriptionServiceModule, appSettingsProvider, this.cmpAdapterFactory, errorBuilderProvider));
    this.suspendActionProvider = ScopedProviders.cached(new SuspendActionFactory(subscriptionServiceModule, appSettingsProvider, errorBuilderProvider));
    this.sessionApiProvider = ScopedProviders.cached(new SessionApiFactory(subscriptionServiceModule, actionCallbackProvider, this.cmpAdapterFactory, subscriptionManagerProvider, suspendActionProvider, appSettingsProvider, errorBuilderProvider));
    // Receipt sync takes nine providers spanning remote subscription data, user info, session API
    // and callbacks. It feeds the network authenticator, products service and subscription
    // service.
    this.receiptSyncServiceProvider = ScopedProviders.cached(new ReceiptSyncServiceFactory(userServiceModule, remoteSourceProvider, internalUserInfoProvider, coroutineActionHandlerProvider, userInfoCacheProvider, sessionApiProvider, actionCallbackProvider, providerHolder, errorBuilderProvider));
    // Fenteno network chain: info from the context, headers, user info and cookie jar, then a
    // network service built on the shared builder and interceptor. The session storage reads this
    // network with Moshi.
    this.fentenoInfoFactory = new FentenoInfoFactory(this.contextProvider, headersInterceptorProvider, userInfoServiceProvider, this.cookieJarProvider);
    ValueProvider fentenoInfoProvider = ScopedProviders.cached(new AdsTargetingFactory(userServiceModule, fentenoInfoFactory, 1));
    this.fentenoNetworkProvider = ScopedProviders.cached(new FentenoNetworkFactory(fentenoInfoProvider, httpClientBuilderProvider, networkInterceptorProvider, userServiceModule));
    this.sessionStorageProvider = ScopedProviders.cached(new UserServiceProvider(jsonParserProvider, fentenoNetworkProvider, errorBuilderProvider, providerHolder, userServiceModule));
    // The network authenticator (TokenService) combines user info, the action handler, receipt
    // sync and session storage. The user session service takes it, and so does the authenticated
    // client used by the editorial network service.
    this.networkAuthenticatorProvider = ScopedProviders.cached(new NetworkAuthenticatorFactory(userServiceModule, userInfoServiceProvider, coroutineActionHandlerProvider, receiptSyncServiceProvider, sessionStorageProvider, errorBuilderProvider));
    // UserApiClientFactory is reused here to build the session state holder. userSessionService()
    // and getBooleanStateHolder() return it, and the app workflow, updater host and ads listener
    // take it.
    this.userSessionServiceProvider = ScopedProviders.cached(new UserApiClientFactory(coroutineActionHandlerProvider, userInfoCacheProvider, networkAuthenticatorProvider, providerHolder, userServiceModule));
    this.productsServiceProvider = ScopedProviders.cached(new ProductsServiceFactory(internalUserInfoProvider, userInfoCacheProvider, receiptSyncServiceProvider, providerHolder, userServiceModule));
    // Favorites chain: local source (Moshi, context), remote source (user API), repository over
    // both plus user info, then the sync service with storage. The local source is also an input
    // to migration.
    this.localFavoritesSourceProvider = ScopedProviders.cached(new UserServiceFactory(userServiceModule, jsonParserProvider, this.contextProvider, errorBuilderProvider));
    this.remoteFavoritesSourceProvider = ScopedProviders.cached(new UserRepositoryProvider(jsonParserProvider, userApiNetworkServiceProvider, errorBuilderProvider, providerHolder, userServiceModule));
    this.favoritesRepositoryProvider = ScopedProviders.cached(new SubscriptionManagerFactory(userServiceModule, localFavoritesSourceProvider, remoteFavoritesSourceProvider, userInfoServiceProvider));
    this.favoritesSyncServiceProvider = ScopedProviders.cached(new UserServiceFactory4(favoritesRepositoryProvider, userInfoServiceProvider, storageServiceProvider, providerHolder, userServiceModule));
    // Editorial routing takes the same four providers that editorialRouting() reads. The binding
    // on the next line is what the app workflow factory receives.
    this.editorialRoutingFactory = new EditorialRoutingFactory(navigationControllerProvider, confManagerProvider, cmpDisplayHelperProvider, this.contextProvider);
    this.editorialRoutingBindingFactory = new ModuleProviderTwo(editorialModule, editorialRoutingFactory, 1);
    // ConfAssetRepositoryFactory is reused as the Fenteno configuration source from ConfManager,
    // device info and night mode. fentenoConfiguration() and the Fenteno handler read the wrapped
    // result.
    this.fentenoConfigurationSourceFactory = new ConfAssetRepositoryFactory(confManagerProvider, deviceInfoProvider, nightModeSettingsProvider);
    this.fentenoConfigurationProvider = ScopedProviders.cached(new ConfigParserFactory(fentenoModule, fentenoConfigurationSourceFactory, 1));
    this.fentenoNavigationFactory = new FentenoNavigationFactory(navigationControllerProvider);
    this.fentenoActionHandlerProvider = ScopedProviders.cached(new ConfPreferencesFactory(fentenoModule, fentenoNavigationFactory, 1));
    // Embedded content chain: weighted items from ConfManager; a network factory with headers,
    // user info and the cookie jar; a content service on the shared builder and interceptor;
    // settings, source and asset factories from the context. All feed the sources factory and then
    // the manager.
    this.itemsWithWeightProvider = ScopedProviders.cached(new SwitchingProvider(embeddedContentModule, confManagerProvider, 2));
    this.embeddedNetworkFactory = new EmbeddedNetworkFactory(this.contextProvider, headersInterceptorProvider, userInfoServiceProvider, this.cookieJarProvider);
    this.embeddedNetworkBindingFactory = new AssetManagerFactory(embeddedContentModule, embeddedNetworkFactory, 2);
    this.embeddedContentServiceFactory = new EmbeddedContentServiceFactory(embeddedContentModule, embeddedNetworkBindingFactory, httpClientBuilderProvider, networkInterceptorProvider);
    this.embeddedContentServiceBindingFactory = new LegacyUserStoreFactory(2, embeddedContentModule, embeddedContentServiceFactory);
    this.embeddedSettingsFactory = new SettingsFactory(embeddedContentModule, this.contextProvider, 3);
    this.embeddedSourceFactory = new ContentSourceFactory(embeddedContentModule, embeddedSettingsFactory, 1);
    this.embeddedAssetFactory = new ModuleProviderTwo(embeddedContentModule, this.contextProvider, 2);
    this.embeddedAssetBindingFactory = new EditorialBindingFactory(2, embeddedContentModule, embeddedAssetFactory);
    this.embeddedContentSourcesFactory = new ModuleProvider10(embeddedContentModule, embeddedContentServiceBindingFactory, embeddedAssetBindingFactory, embeddedSourceFactory, 1);
    // The embedded content manager is read by rubrics, analytics service, the refresher and
    // embeddedContentManager(), so those come after it.
    this.embeddedContentManagerProvider = ScopedProviders.cached(new EmbeddedContentManagerFactory(embeddedContentModule, itemsWithWeightProvider, embeddedContentSourcesFactory));
    this.toggleSourceFactory = new ToggleSourceFactory(this.contextProvider, 2);
    // EnvironmentFactory is reused with the settings module over a context-based toggle source.
    // Analytics properties read the resulting Toggleable.
    this.toggleableProvider = ScopedProviders.cached(new EnvironmentFactory(settingsModule, toggleSourceFactory, 2));
    this.advertisingIdServiceProvider = ScopedProviders.cached(new AdvertisingIdServiceFactory(advertisingIdModule, this.contextProvider));
    // Settings store inputs are the editorial factory, pager repository, storage and Moshi. The
    // analytics module wraps them into the data service that settingsStore() and
    // performanceTraceProvider() both return.
    this.settingsStoreFactory = new SettingsStoreFactory(editorialFactory, pagerElementRepositoryProvider, storageServiceProvider, jsonParserProvider);
    this.settingsStoreProvider = ScopedProviders.cached(new EditorialFactory(analyticsModule, settingsStoreFactory, 0));
    this.pianoAnalyticsDataServiceProvider = ScopedProviders.cached(new PianoAnalyticsDataServiceFactory(analyticsModule, storageServiceProvider, cmpServiceProvider));
    // Rubrics chain: the embedded content manager, Moshi and the error builder, then a
    // storage-backed source, then the view. The view is an input to analytics properties, settings
    // app vars, editorialAppVarsProvider and startupHandler.
    this.rubricsEmbeddedFactory = new RubricsEmbeddedFactory(embeddedContentServiceModule, embeddedContentManagerProvider, jsonParserProvider, errorBuilderProvider);
    this.rubricsEmbeddedSourceFactory = new FileStreamProviderFactory(rubricsEmbeddedFactory, storageServiceProvider, 1);
    this.rubricsEmbeddedViewProvider = ScopedProviders.cached(new RubricsEmbeddedViewFactory(embeddedContentServiceModule, rubricsEmbeddedSourceFactory));
    // Analytics properties take fifteen providers from nearly every feature, so they are built
    // late. The mapper wraps them, and the analytics service then combines the mapper with the
    // embedded manager, Moshi and the error builder.
    this.analyticsPropertiesFactory = new AnalyticsPropertiesFactory(confManagerProvider, userInfoServiceProvider, deviceInfoProvider, deviceRegionServiceProvider, settingsFactory, cmpServiceProvider, abTestingDataSourceProvider, toggleableProvider, nightModeSettingsProvider, preferencesStoreProvider, this.advertisingIdServiceProvider, settingsStoreProvider, pianoAnalyticsDataServiceProvider, appsFlyerServiceProvider, rubricsEmbeddedViewProvider);
    this.analyticsPropertiesProvider = ScopedProviders.cached(new AnalyticsPropertiesMapperFactory(analyticsModule, analyticsPropertiesFactory));
    this.analyticsServiceSourceFactory = new AnalyticsServiceSourceFactory(embeddedContentManagerProvider, jsonParserProvider, errorBuilderProvider, analyticsPropertiesProvider);
    this.analyticsServiceProvider = ScopedProviders.cached(new SettingsFactory(analyticsModule, analyticsServiceSourceFactory, 0));
    // The Fenteno handler gathers configuration, action handler, dispatchers, user info,
    // transaction observer, analytics service and errors. Its PaywallController result is returned
    // by webviewActionHistoryHandler, fentenoService and getPaywallController, and
    // fentenoAnalyticsProvider passes it on.
    this.fentenoHandlerFactory = new FentenoHandlerFactory(this.contextProvider, fentenoConfigurationProvider, fentenoActionHandlerProvider, appDispatchersProvider, userInfoServiceProvider, internalTransactionObserverProvider, analyticsServiceProvider, errorBuilderProvider);
    this.webviewActionHistoryProvider = ScopedProviders.cached(new ConfigurationLoaderFactory(fentenoModule, fentenoHandlerFactory, 1));
    // NavigationRouterFactory is reused with the Google Ads module. The interstitial ad source
    // then reads it together with the context, ads configuration and error builder.
    this.adsInterstitialServiceProvider = ScopedProviders.cached(new NavigationRouterFactory(googleAdsModule, this.contextProvider, errorBuilderProvider, googleAdsConfigProvider));
    this.interstitialAdSourceFactory = new InterstitialAdSourceFactory(this.contextProvider, adsInterstitialServiceProvider, googleAdsConfigProvider, errorBuilderProvider);
    this.interstitialAdProvider = ScopedProviders.cached(new InterstitialAdProviderFactory(googleAdsModule, this.interstitialAdSourceFactory, 0));
    // The app workflow takes fourteen providers, among them the update manager and host, CMP
    // display, ads, navigation, session, favorites, editorial routing, Fenteno and interstitials.
    // It is created only after all of them, and editorialWorkflow() wraps the resulting manager.
    this.appWorkflowFactory = new AppWorkflowFactory(confManagerProvider, actionHandlerProvider, forcedUpdateHostFactory, cmpDisplayHelperProvider, adsLoadingStateProvider, navigationControllerProvider, mainActivityNavigatorProvider, userSessionServiceProvider, productsServiceProvider, favoritesSyncServiceProvider, editorialRoutingBindingFactory, webviewActionHistoryProvider, interstitialAdProvider, settingsFactory);
    this.appWorkflowManagerProvider = ScopedProviders.cached(new AppWorkflowManagerFactory(appModule, appWorkflowFactory));
    this.appLaunchInfoHelperProvider = ScopedProviders.cached(new AppLaunchSourceProvider(appModule, appLaunchSourceManagerProvider));
    // The app version tracker factory is kept unwrapped because three consumers use it directly:
    // the visibility source, migration and appVersionTracker().
    this.appVersionTrackerFactory = new AppVersionTrackerFactory(appVersionTrackingModule, this.contextProvider, storageServiceProvider);
    ValueProvider appVisibilitySourceProvider = ScopedProviders.cached(new AppVisibilitySourceFactory(preferencesStoreProvider, analyticsProvider, appVersionTrackerFactory, routeControllerProvider));
    // App visibility reads preferences, analytics, the version tracker and the route controller.
    // appVisibilityHelper() and getAppVisibilityHelper() return it.
    this.appVisibilityHelperProvider = ScopedProviders.cached(new ModuleProviderFactory(appVisibilityModule, appVisibilitySourceProvider, 0));
    // The bundle state store comes from a shared INSTANCE. The state saver wraps it with the app
    // module.
    this.bundleStateStoreProvider = ScopedProviders.cached(BundleStateStoreFactory.InstanceHolder.INSTANCE);
    this.stateSaverProvider = ScopedProviders.cached(new ModuleProvider8(appModule, bundleStateStoreProvider, 0));
    // Analytics callbacks read user info, ConfManager, the configuration manager and the cookie
    // repository. analyticsCallbacks(), getConsentInitializer() and getConfUserWatcher() all
    // return this one provider.
    this.analyticsCallbacksProvider = ScopedProviders.cached(new AnalyticsCallbacksFactory(userInfoServiceProvider, confManagerProvider, configurationManagerProvider, cookieRepositoryProvider, 0));
    this.embeddedContentRefresherProvider = ScopedProviders.cached(new EmbeddedContentRefresherFactory(embeddedContentModule, embeddedContentManagerProvider, confManagerProvider));
    // Migration inputs reuse the configuration file stream and parser, and add the version
    // tracker, configuration manager, storage and local favorites. CookiesFactory is reused with
    // the migration module to produce the contract.
    this.confFileSourceFactory = new ConfFileSourceFactory<>(confFileStreamProvider, confParserProvider);
    this.migrationSourceFactory = new MigrationSourceFactory(this.contextProvider, appVersionTrackerFactory, confFileSourceFactory, configurationManagerProvider, storageServiceProvider, localFavoritesSourceProvider);
    this.migrationContractProvider = ScopedProviders.cached(new CookiesFactory(migrationModule, migrationSourceFactory, 0));
    // The start-up step migrates stored data, so it is built on the migration contract.
    this.startupInitializerProvider = ScopedProviders.cached(() -> new StartupInitializer(migrationContractProvider.get()));
    // One connectivity observer for the whole app, registered when first asked for.
    this.networkStateObserverProvider = ScopedProviders.cached(() -> new NetworkStateObserver(contextProvider.get()));
    // Article metadata comes from ConfManager through the analytics module. analyticsHelper reads
    // it twice per call.
    ValueProvider articleMetadataSourceProvider = ScopedProviders.cached(new ArticleMetadataSourceFactory(confManagerProvider));
    this.articleMetadataProvider = ScopedProviders.cached(new ArticleMetadataFactory(analyticsModule, articleMetadataSourceProvider));
    // Built but not kept.
    ScopedProviders.cached(new ABTestingInterceptorFactory(networkModule, abTestingFactory));
    // The tab presenter reuses navigationPresenterDependencies built for the navigation rules,
    // plus dispatchers and the route controller.
    TabNavigationPresenterFactory navigationPresenterImpl = new TabNavigationPresenterFactory(appDispatchersProvider, navigationPresenterDependencies, routeControllerProvider);
    this.navigationPresenterProvider = ScopedProviders.cached(new NavigationPresenterFactory(navigationModule, navigationPresenterImpl));
    // MagazineServiceFactory is reused again, here for the updater host over navigation, routing,
    // session, products and favorites sync.
    MagazineServiceFactory appUpdaterHostSource = new MagazineServiceFactory(navigationControllerProvider, routeControllerProvider, userSessionServiceProvider, productsServiceProvider, favoritesSyncServiceProvider);
    this.appUpdaterHostProvider = ScopedProviders.cached(new ForcedUpdateProvider2(forcedUpdateModule, appUpdaterHostSource));
    IconedItemSourceFactory iconedItemSource = IconedItemSourceFactory.InstanceHolder.INSTANCE;
    this.iconedItemProvider = ScopedProviders.cached(new IconedItemFactory(forcedUpdateModule, iconedItemSource));
    // DeviceRegionServiceFactory is reused over the ads configuration and storage.
    // interstitialAdDisplayer(), adsInterstitialService() and editorialAdsHandler read the
    // resulting displayer.
    DeviceRegionServiceFactory interstitialAdDisplayerSource = new DeviceRegionServiceFactory(googleAdsConfigProvider, storageServiceProvider, 1);
    this.interstitialAdDisplayerProvider = ScopedProviders.cached(new InterstitialAdDisplayerFactory(googleAdsModule, interstitialAdDisplayerSource));
    // MagazineSourceFactory is reused with the ads configuration and error builder.
    // editorialAdsHandler reads the resulting web view configurator.
    MagazineSourceFactory webViewConfiguratorSource = new MagazineSourceFactory(googleAdsConfigProvider, errorBuilderProvider, 0);
    this.webViewConfiguratorProvider = ScopedProviders.cached(new GoogleAdsProvider2(googleAdsModule, webViewConfiguratorSource));
    // Editorial network chain: a content source from the context, its binding, then a network
    // factory with headers, user info and the shared cookie jar. AssetManagerFactory is reused
    // with the editorial module to wrap it.
    ValueProvider<Context> contextSource = this.contextProvider;
    ContentSourceFactory editorialContentSource = new ContentSourceFactory(editorialModule, contextSource, 0);
    AnalyticsFactory editorialContentBinding = new AnalyticsFactory(editorialModule, editorialContentSource, 1);
    EditorialNetworkFactory editorialNetworkSource = new EditorialNetworkFactory(editorialContentBinding, contextSource, headersInterceptorProvider, userInfoServiceProvider, this.cookieJarProvider);
    this.editorialNetworkFactory = new AssetManagerFactory(editorialModule, editorialNetworkSource, 1);
    // The authenticated client combines a ConfManager-based network config with the network
    // authenticator and error builder. The editorial network service adds it to the shared builder
    // and interceptor.
    NetworkConfigSourceFactory networkConfigSource = new NetworkConfigSourceFactory(confManagerProvider);
    ValueProvider networkConfigSourceProvider = ScopedProviders.cached(new ModuleProvider9(networkModule, networkConfigSource, 1));
    ValueProvider authenticatedClientProvider = ScopedProviders.cached(new AuthenticatedClientFactory(networkModule, networkConfigSourceProvider, networkAuthenticatorProvider, errorBuilderProvider));
    // The editorial network service is returned by editorialNetworkService() and getApiBaseUrl(),
    // and the prefetch article and asset factories both take it.
    this.editorialNetworkServiceProvider = ScopedProviders.cached(new EditorialNetworkServiceFactory(editorialModule, editorialNetworkFactory, httpClientBuilderProvider, networkInterceptorProvider, authenticatedClientProvider));
    // The editorial repository reads the editorial factory, context, error builder and Moshi.
    // LegacyUserStoreFactory is reused with the editorial module to wrap it.
    EditorialRepositorySourceFactory editorialRepositorySource = new EditorialRepositorySourceFactory(editorialFactory, this.contextProvider, errorBuilderProvider, jsonParserProvider);
    this.editorialRepositoryProvider = ScopedProviders.cached(new LegacyUserStoreFactory(1, editorialModule, editorialRepositorySource));
    // AppLaunchStorageFactory is reused with the app module. eventSubscriber() and
    // removeFentenoUserUUIDUseCase() return the same provider.
    this.eventSubscriberProvider = ScopedProviders.cached(new AppLaunchStorageFactory(appModule, 0));
    // Takes eleven providers. editorialAppVarsProvider builds AnalyticsParamsBuilder from the same
    // inputs in the same order, except that it passes debugSettings() where this passes
    // settingsFactory.
    this.cmpAppVarsFactory = new CmpAppVarsFactory(this.contextProvider, abTestingDataSourceProvider, deviceInfoProvider, deviceRegionServiceProvider, nightModeSettingsProvider, userInfoServiceProvider, subscriptionManagerProvider, this.advertisingIdServiceProvider, confManagerProvider, cmpServiceProvider, settingsFactory);
    // Same unchecked raw cast pattern as the other CMP bindings. The factory is also cast to a
    // provider of AppVarsConfiguration, so its product must implement both expected types.
    this.cmpAppVarsConfigurationProvider = ScopedProviders.cached(CmpModule_ProvideCmpAppVarsConfigurationFactory.create(cmpModule,
        (BindingProvider<CriCmpAppVarsConfiguration>) (BindingProvider) CriCmpAppVarsConfiguration_Factory.create((BindingProvider<AppVarsConfiguration>) (BindingProvider) cmpAppVarsFactory)));
    // The nested CMP network configuration is wrapped but not stored in a field, so it is
    // reachable only through this builder service. The builder service is returned by
    // cmpNetworkBuilderService() and getWebViewBaseUrl(), and the CMP network data source reads
    // it.
    this.cmpNetworkBuilderServiceProvider = ScopedProviders.cached(CmpModule_ProvideNetworkBuilderServiceFactory.create(cmpModule,
        ScopedProviders.cached(CmpModule_ProvideCmpNetworkConfigurationFactory.create(cmpModule,
        (BindingProvider<CriCmpNetworkConfiguration>) (BindingProvider) CriCmpNetworkConfiguration_Factory.create(this.contextProvider, headersInterceptorProvider, userInfoServiceProvider, this.cookieJarProvider))),
        httpClientBuilderProvider, networkInterceptorProvider));
    this.cmpNetworkDataSourceProvider = ScopedProviders.cached(CmpModule_ProvideCmpNetworkDataSourceFactory.create(cmpModule, cmpModuleConfigurationProvider, errorBuilderProvider, cmpNetworkBuilderServiceProvider, jsonParserProvider));
    // Ads navigation listener inputs: routing, navigation, session, products and favorites sync.
    // ModuleProvider8 is reused with the Google Ads module.
    AdsNavigationListenerSourceFactory adsNavigationListenerSource = new AdsNavigationListenerSourceFactory(routeControllerProvider, navigationControllerProvider, userSessionServiceProvider, productsServiceProvider, favoritesSyncServiceProvider);
    this.adsNavigationListenerProvider = ScopedProviders.cached(new ModuleProvider8(googleAdsModule, adsNavigationListenerSource, 1));
    // Favorites service over the favorites repository, returned by favoritesService() and
    // getFavoritesService().
    this.favoritesServiceProvider = ScopedProviders.cached(new ABTestingDataSourceFactory(userServiceModule, favoritesRepositoryProvider, 2));
    // InterstitialAdProviderFactory is reused with the user service module and the error builder.
    // startPageAPI() and getNewslettersService() return it.
    this.settingsSchemeServiceProvider = ScopedProviders.cached(new InterstitialAdProviderFactory(userServiceModule, errorBuilderProvider, 1));
    // Subscription service inputs include the action callback, session API, receipt sync and
    // analytics. subscriptionService() returns it.
    this.subscriptionServiceProvider = ScopedProviders.cached(new SubscriptionServiceFactory(subscriptionServiceModule, actionCallbackProvider, providerHolder, sessionApiProvider, receiptSyncServiceProvider, internalUserInfoProvider, errorBuilderProvider, analyticsProvider));
    this.settingsCmpConfigurationProvider = ScopedProviders.cached(CmpModule_ProvideSettingsCmpConfigurationFactory.create(cmpModule, cmpServiceProvider));
    // Settings app vars reuse the CMP app vars factory and add the rubrics view.
    this.settingsAppVarsSourceFactory = new SettingsAppVarsSourceFactory(cmpAppVarsFactory, rubricsEmbeddedViewProvider);
    this.settingsAppVarsProvider = ScopedProviders.cached(new SettingsAppVarsFactory(settingsModule, settingsAppVarsSourceFactory, 1));
    // AnalyticsCallbacksFactory is reused as the settings navigator source with navigation,
    // ConfManager, CMP display and user info.
    this.settingsNavigatorSourceFactory = new AnalyticsCallbacksFactory(navigationControllerProvider, confManagerProvider, cmpDisplayHelperProvider, userInfoServiceProvider, 1);
    this.settingsNavigatorProvider = ScopedProviders.cached(new ModuleProvider14(settingsModule, settingsNavigatorSourceFactory, 1));
    // Prefetch chain: storage and parser, article and asset factories over the editorial network
    // service, a content factory and binding, then a cache and a client with the shared cookie
    // jar. The prefetch network service is built on the shared builder and interceptor.
    this.prefetchStorageSourceFactory = new PrefetchStorageSourceFactory(storageServiceProvider);
    this.prefetchStorageProvider = ScopedProviders.cached(new SettingsFactory(prefetchModule, prefetchStorageSourceFactory, 4));
    this.prefetchParserFactory = new PrefetchParserFactory(jsonParserProvider, 0);
    this.prefetchArticleFactory = new ProviderFactory3(editorialModuleConfigurationProvider, prefetchParserFactory, errorBuilderProvider, editorialNetworkServiceProvider);
    this.prefetchAssetFactory = new PrefetchAssetFactory(editorialFactory, prefetchParserFactory, errorBuilderProvider, editorialNetworkServiceProvider);
    this.prefetchContentFactory = new PrefetchContentFactory(editorialFactory, prefetchArticleFactory, prefetchAssetFactory, errorBuilderProvider);
    this.prefetchContentBindingFactory = new SwitchingProvider(editorialModule, prefetchContentFactory, 1);
    this.prefetchCacheSourceFactory = new SettingsProviderFactory(prefetchModule, this.contextProvider);
    this.prefetchCacheFactory = new PrefetchCacheFactory(prefetchModule, prefetchCacheSourceFactory);
    this.prefetchNetworkFactory = new PrefetchNetworkFactory(prefetchCacheFactory, this.contextProvider, headersInterceptorProvider, userInfoServiceProvider, this.cookieJarProvider);
    this.prefetchClientFactory = new PrefetchClientFactory(prefetchModule, prefetchNetworkFactory);
    this.prefetchNetworkServiceProvider = ScopedProviders.cached(new PrefetchNetworkServiceFactory(prefetchModule, prefetchClientFactory, httpClientBuilderProvider, networkInterceptorProvider));
    // The repository and the scheduler both take the prefetch network service. The manager
    // combines them with ConfManager, so it is built last; getMainActivityBinder casts the manager
    // to MainActivityBinder.
    this.prefetchRepositoryProvider = ScopedProviders.cached(new PrefetchRepositoryFactory(prefetchModule, confManagerProvider, jsonParserProvider, prefetchContentBindingFactory, prefetchNetworkServiceProvider, errorBuilderProvider));
    this.prefetchSchedulerProvider = ScopedProviders.cached(new PrefetchModuleFactory(prefetchModule, this.prefetchStorageProvider, prefetchNetworkServiceProvider, jsonParserProvider, errorBuilderProvider));
    this.prefetchManagerProvider = ScopedProviders.cached(new PrefetchManagerFactory(prefetchModule, confManagerProvider, prefetchSchedulerProvider, prefetchRepositoryProvider));
    // Fake-module bindings. The fake error builder wraps the real error builder provider.
    this.fakeDataControllerProvider = ScopedProviders.cached(new FakeDataControllerFactory(fakeModule));
    this.fakeErrorBuilderProvider = ScopedProviders.cached(new SettingsAppVarsFactory(fakeModule, errorBuilderProvider, 0));
  }

  @Override
  public final AppsFlyerService appsFlyerService() {
    return appsFlyerServiceProvider.get();
  }

  public final EventSubscriber eventSubscriber() {
    return eventSubscriberProvider.get();
  }

  @Override
  public final AppUpdaterNavigator appUpdaterNavigator() {
    return appUpdaterNavigatorProvider.get();
  }

  /**
   * Not cached. Each call builds a new Piano provider with new consent and user stream filters
   * from consentStreamFilter() and userStreamFilter(); the other eight arguments come from
   * providers.
   */
  public final PianoAnalyticsProvider pianoAnalyticsProvider() {
    return new PianoAnalyticsProvider(contextProvider.get(), deviceInfoProvider.get(), analyticsServiceProvider.get(),
        analyticsPropertiesProvider.get(), confManagerProvider.get(), pianoAnalyticsDataServiceProvider.get(), consentStreamFilter(), userStreamFilter(), appLaunchSourceManagerProvider.get(), errorBuilderProvider.get());
  }

  @Override
  public final AppUpdateManager actionHandler() {
    return actionHandlerProvider.get();
  }

  public final FentenoConfiguration2 fentenoConfiguration() {
    return fentenoConfigurationProvider.get();
  }

  @Override
  public final PushLaunchTracker productsService() {
    return productsServiceProvider.get();
  }

  public final FentenoActionHandler fentenoActionHandler() {
    return fentenoActionHandlerProvider.get();
  }

  @Override
  public final NavigationPresenter navigationPresenter() {
    return navigationPresenterProvider.get();
  }

  public final EditorialRepository editorialRepository() {
    return editorialRepositoryProvider.get();
  }

  @Override
  public final AppLaunchSourceManager appLaunchSourceManager() {
    return appLaunchSourceManagerProvider.get();
  }

  /**
   * Each call builds a new DefaultCmpSettings from the current context, storage and CMP service,
   * and the stream filter module turns it into the configuration. Every analytics provider
   * accessor and editorialStreamFilter call this, so each gets its own filter object.
   */
  public final StreamFilterConfiguration consentStreamFilter() {
    DefaultCmpSettings filterImpl = new DefaultCmpSettings(contextProvider.get(), storageServiceProvider.get(), cmpServiceProvider.get());
    StreamFilterConfiguration filter = streamFilterModule.provideStreamFilterConf(filterImpl);
    ProvidedChecks.requireProvided(filter);
    return filter;
  }

  @Override
  public final AdsInterstitialService adsInterstitialService() {
    // adsInterstitialServiceProvider holds the Google Ads SDK initializer; the interstitial service is the displayer's binding
    return interstitialAdDisplayerProvider.get();
  }

  /**
   * Like consentStreamFilter, each call asks the module for a new user filter built from the
   * current UserInfoService.
   */
  public final StreamFilterUserConfiguration userStreamFilter() {
    UserInfoService userInfoService = userInfoServiceProvider.get();
    StreamFilterUserConfiguration filter = streamFilterModule.provideStreamFilterUserInfo(userInfoService);
    ProvidedChecks.requireProvided(filter);
    return filter;
  }

  @Override
  public final RubricsEmbeddedView rubricsEmbeddedView() {
    return rubricsEmbeddedViewProvider.get();
  }

  public final SubscriptionService subscriptionService() {
    return subscriptionServiceProvider.get();
  }

  @Override
  public final BooleanStateHolder userSessionService() {
    return userSessionServiceProvider.get();
  }

  /**
   * Not cached: each call builds a coordinator from the config source, user info, storage and a
   * new debugSettings() result.
   */
  public final UserSettingsCoordinator userHeadersProvider() {
    return new UserSettingsCoordinator(configSourceProvider.get(), userInfoServiceProvider.get(), storageServiceProvider.get(), debugSettings());
  }

  @Override
  public final AppWorkflowManager appWorkflowManager() {
    return appWorkflowManagerProvider.get();
  }

  public final PreferencesStore preferencesStore() {
    return preferencesStoreProvider.get();
  }

  @Override
  public final ConfManager<Configuration> confManager() {
    return confManagerProvider.get();
  }

  /**
   * Each call wraps the current storage service in the editorial module's storage adapter.
   */
  public final WebviewActionHistoryHandler editorialStorage() {
    DefaultStorageService storageService = storageServiceProvider.get();
    WebviewActionHistoryHandler storage = editorialModule.provideStorageAdapter(storageService);
    ProvidedChecks.requireProvided(storage);
    return storage;
  }

  @Override
  public final StringProvider advertisingIdService() {
    return advertisingIdServiceProvider.get();
  }

  @Override
  public final NavigationController navigationController() {
    return navigationControllerProvider.get();
  }

  @Override
  public final MainActivityListener magazineService() {
    return magazineServiceProvider.get();
  }

  @Override
  public final ConsentInitializer analyticsCallbacks() {
    return analyticsCallbacksProvider.get();
  }

  public final AppUpdaterHost appUpdaterHost() {
    return appUpdaterHostProvider.get();
  }

  public final IconedItem iconedItem() {
    return iconedItemProvider.get();
  }

  /**
   * Each call builds a new AppsFlyer analytics provider with new consent and user filters plus the
   * navigation controller.
   */
  public final AppsFlyerAnalyticsProvider appsFlyerAnalyticsProvider() {
    return new AppsFlyerAnalyticsProvider(appDispatchersProvider.get(), appsFlyerServiceProvider.get(), analyticsServiceProvider.get(),
        analyticsPropertiesProvider.get(), consentStreamFilter(), userStreamFilter(), navigationControllerProvider.get());
  }

  /**
   * Not cached. Each call builds a new Fenteno analytics provider with fresh consent and user
   * filters.
   */
  public final BatchAnalyticsProvider fentenoAnalyticsProvider() {
    return new BatchAnalyticsProvider(contextProvider.get(), analyticsServiceProvider.get(), analyticsPropertiesProvider.get(), consentStreamFilter(), userStreamFilter(), webviewActionHistoryProvider.get());
  }

  public final CappingListener fakeDataController() {
    return fakeDataControllerProvider.get();
  }

  public final CmpService cmpService() {
    return cmpServiceProvider.get();
  }

  public final Context context() {
    return contextProvider.get();
  }

  /**
   * Each call asks the browser module for the allowed-domains Regex using the current ConfManager.
   * It then builds a new DeepLinkHandler from seven values and wraps it as the browser. The
   * cookies argument is the stored repository, not the final cookie repository.
   */
  public final CustomBrowserInterface browserNavigator() {
    NavigationController navigationController = navigationControllerProvider.get();
    ConfManager<Configuration> manager = confManagerProvider.get();
    BrowserModule browserModule = this.browserModule;
    Regex regex = browserModule.provideHandleActionAllowedDomainsRegex(manager);
    Analytics analytics = analyticsProvider.get();
    CmpManagerContract cmpManager = cmpDisplayHelperProvider.get();
    CmpService cmpService = cmpServiceProvider.get();
    ConfigSource configSource = configSourceProvider.get();
    CookiesRepository cookiesRepository = cookiesRepositoryProvider.get();
    CustomBrowserInterface navigator = browserModule.provideBrowser(new DeepLinkHandler(navigationController, regex, analytics, cmpManager, cmpService, configSource, cookiesRepository));
    ProvidedChecks.requireProvided(navigator);
    return navigator;
  }

  /**
   * Each call wraps a new DefaultProvider with the browser module's styles method.
   */
  public final CustomBrowserStyles browserConfiguration() {
    DefaultProvider configurationImpl = new DefaultProvider();
    CustomBrowserStyles configuration = browserModule.provideCustomBrowserStyles(configurationImpl);
    ProvidedChecks.requireProvided(configuration);
    return configuration;
  }

  /**
   * Each call wraps the current storage service in a new debug settings service.
   * userHeadersProvider, debugInfoProvider, editorialAppVarsProvider and
   * editorialWebviewConfiguration each call this, so each gets its own instance.
   */
  public final DebugSettingsService debugSettings() {
    DefaultStorageService storageService = storageServiceProvider.get();
    DebugSettingsService settings = debugModule.provideTestStorageService(storageService);
    ProvidedChecks.requireProvided(settings);
    return settings;
  }

  public final DefaultStorageService defaultStorageService() {
    return storageServiceProvider.get();
  }

  @Override
  public final AppVisibilityHelper appVisibilityHelper() {
    return appVisibilityHelperProvider.get();
  }

  /**
   * Each call builds a DevSettingsConfiguration from nine values, including a new debugSettings()
   * result. devSettingsRepository() forwards here, so it also builds a new repository every time.
   */
  public final ABTestingRepository debugInfoProvider() {
    DevSettingsConfiguration providerImpl = new DevSettingsConfiguration(contextProvider.get(), confManagerProvider.get(), configurationManagerProvider.get(), userInfoServiceProvider.get(), cookieRepositoryProvider.get(), debugSettings(), nightModeSettingsProvider.get(), advertisingIdServiceProvider.get(), abTestingDataSourceProvider.get());
    ABTestingRepository provider = debugModule.provideDebugConfiguration(providerImpl);
    ProvidedChecks.requireProvided(provider);
    return provider;
  }

  @Override
  public final AppLaunchInfoHelper appLaunchInfoHelper() {
    return appLaunchInfoHelperProvider.get();
  }

  public final DeviceRegionService deviceRegionService() {
    return deviceRegionServiceProvider.get();
  }

  @Override
  public final ItemRegistry itemRegistry() {
    return itemRegistryProvider.get();
  }

  public final EditorialAnalyticsDataService settingsStore() {
    return settingsStoreProvider.get();
  }

  public final AnalyticsService analyticsService() {
    return analyticsServiceProvider.get();
  }

  public final EmbeddedContentManager embeddedContentManager() {
    return embeddedContentManagerProvider.get();
  }

  @Override
  public final DeviceInfo deviceInfo() {
    return deviceInfoProvider.get();
  }

  public final Consentable errorBuilder() {
    return errorBuilderProvider.get();
  }

  @Override
  public final CoroutinesDispatcherProvider appDispatchers() {
    return appDispatchersProvider.get();
  }

  /**
   * Each call builds a new Firebase analytics provider with new consent and user filters.
   */
  public final FirebaseAnalyticsProvider firebaseAnalyticsProvider() {
    return new FirebaseAnalyticsProvider(contextProvider.get(), analyticsServiceProvider.get(), analyticsPropertiesProvider.get(), errorBuilderProvider.get(), consentStreamFilter(), userStreamFilter());
  }

  @Override
  public final Analytics analytics() {
    return analyticsProvider.get();
  }

  /**
   * Builds a separate network stack on every call. The network configuration must exist before the
   * builder service, which takes it, and the builder service before the API service. Article
   * metadata is read twice from the same provider: once for the analytics provider and once for
   * the fetcher.
   */
  public final ForecastAnalyticsProvider analyticsHelper() {
    ArticleMetadata articleMetadata = articleMetadataProvider.get();
    AnalyticsService analyticsService = analyticsServiceProvider.get();
    DataConverter propertiesMapper = analyticsPropertiesProvider.get();
    ArticleMetadata fetcherMetadata = articleMetadataProvider.get();
    Consentable errorBuilder = errorBuilderProvider.get();
    Context context = contextProvider.get();
    AppHeadersInterceptor headersInterceptor = headersInterceptorProvider.get();
    ForecastNetworkConfiguration configurationSource = new ForecastNetworkConfiguration(context, headersInterceptor);
    AnalyticsModule analyticsModule = this.analyticsModule;
    NetworkConfiguration networkConfiguration = analyticsModule.provideAppsFlyerForecastNetworkConfiguration(configurationSource);
    ProvidedChecks.requireProvided(networkConfiguration);
    NetworkBuilderService networkBuilderService = analyticsModule.provideAppsFlyerNetworkDependencyProvider(networkConfiguration, this.httpClientBuilderProvider.get(), networkInterceptorProvider.get());
    ProvidedChecks.requireProvided(networkBuilderService);
    Moshi jsonParser = jsonParserProvider.get();
    ForecastAPIService configFetcher = analyticsModule.provideAppsFlyerForecastAPIService(new ForecastAPIServiceImpl(networkBuilderService, fetcherMetadata, jsonParser));
    ProvidedChecks.requireProvided(configFetcher);
    StreamFilterConfiguration consentStreamFilter = consentStreamFilter();
    StreamFilterUserConfiguration userStreamFilter = userStreamFilter();
    CmpService cmpService = cmpServiceProvider.get();
    return new ForecastAnalyticsProvider(articleMetadata, analyticsService, propertiesMapper, configFetcher, consentStreamFilter, userStreamFilter, cmpService);
  }

  @Override
  public final UserInfoService userInfoService() {
    return userInfoServiceProvider.get();
  }

  public final AdsActivityCallback adsNavigationListener() {
    return adsNavigationListenerProvider.get();
  }

  @Override
  public final NightModeSettings nightModeSettings() {
    return nightModeSettingsProvider.get();
  }

  public final GoogleAdsConfiguration googleAdsConfig() {
    return googleAdsConfigProvider.get();
  }

  @Override
  public final CmpManagerContract cmpManager() {
    return cmpDisplayHelperProvider.get();
  }

  public final InterstitialAdProvider interstitialAdProvider() {
    return interstitialAdProvider.get();
  }

  @Override
  public final PaywallController webviewActionHistoryHandler() {
    return webviewActionHistoryProvider.get();
  }

  public final AdsInterstitialService interstitialAdDisplayer() {
    return interstitialAdDisplayerProvider.get();
  }

  @Override
  public final SettingsSchemeService settingsSchemeService() {
    // settingsSchemeServiceProvider holds the user event listener (a NewslettersService, see startPageAPI())
    return new SettingsSchemeServiceImpl(navigationControllerProvider.get());
  }

  public final AdsLoadingState adsLoadingState() {
    return adsLoadingStateProvider.get();
  }

  /**
   * Each call rebuilds the parameter builder from eleven values, including a new debugSettings()
   * result, and pairs it with the rubrics view. getAppVarsConfiguration2() forwards here.
   */
  @Override
  public final AppVarsConfiguration editorialAppVarsProvider() {
    AppVarsConfigurationImpl providerImpl = new AppVarsConfigurationImpl(new DefaultApplicationVarsProvider(new AnalyticsParamsBuilder(contextProvider.get(), abTestingDataSourceProvider.get(), deviceInfoProvider.get(), deviceRegionServiceProvider.get(), nightModeSettingsProvider.get(), userInfoServiceProvider.get(), subscriptionManagerProvider.get(), advertisingIdServiceProvider.get(), confManagerProvider.get(),
        cmpServiceProvider.get(), debugSettings())), rubricsEmbeddedViewProvider.get());
    AppVarsConfiguration provider = editorialModule.provideDisplayConfiguration(providerImpl);
    ProvidedChecks.requireProvided(provider);
    return provider;
  }

  /**
   * Each call builds a new interstitial manager from navigation, the displayer, the interstitial
   * provider and the web view configurator.
   */
  public final EditorialAds editorialAdsHandler() {
    InterstitialAdManager handlerImpl = new InterstitialAdManager(navigationControllerProvider.get(), interstitialAdDisplayerProvider.get(), interstitialAdProvider.get(), webViewConfiguratorProvider.get());
    EditorialAds handler = editorialModule.provideEditorialAds(handlerImpl);
    ProvidedChecks.requireProvided(handler);
    return handler;
  }

  /**
   * Also reached from the lambda given to DelegatingProvider in the constructor. The four
   * providers it reads are all assigned before that lambda is created.
   */
  @Override
  public final SettingsConfiguration settingsConfiguration() {
    // A new settings configuration is built on each call.
    CriSettingsConfiguration configurationImpl = new CriSettingsConfiguration(contextProvider.get(), confManagerProvider.get(), this.deviceInfoProvider.get(), webViewRequestInterceptorProvider.get());
    SettingsConfiguration configuration = settingsModule.provideUserConfiguration(configurationImpl);
    ProvidedChecks.requireProvided(configuration);
    return configuration;
  }

  /**
   * Each call builds a new bottom bar provider from night mode settings and ConfManager.
   */
  public final BottomBarConfiguration editorialNightMode() {
    ArticleBottomBarProvider nightModeImpl = new ArticleBottomBarProvider(nightModeSettingsProvider.get(), confManagerProvider.get());
    BottomBarConfiguration nightMode = editorialModule.provideBottomBarConfiguration(nightModeImpl);
    ProvidedChecks.requireProvided(nightMode);
    return nightMode;
  }

  /**
   * Each call adapts the current CMP service. getUserInfoHolder() forwards here.
   */
  @Override
  public final UserInfoHolder editorialCmpHandler() {
    CmpConsentAdapter handlerImpl = new CmpConsentAdapter(cmpServiceProvider.get());
    UserInfoHolder handler = editorialModule.provideNavigationConfiguration(handlerImpl);
    ProvidedChecks.requireProvided(handler);
    return handler;
  }

  /**
   * Each call builds settings from six values, including a new debugSettings() result. This is
   * separate from the factory that feeds the editorial module configuration provider.
   */
  public final WebViewSettings editorialWebviewConfiguration() {
    ConfigurationBackedAppSettings configurationImpl = new ConfigurationBackedAppSettings(confManagerProvider.get(), webViewRequestInterceptorProvider.get(), userInfoServiceProvider.get(), debugSettings(), preferencesStoreProvider.get(), nightModeSettingsProvider.get());
    WebViewSettings configuration = editorialModule.provideCriConfiguration(configurationImpl);
    ProvidedChecks.requireProvided(configuration);
    return configuration;
  }

  /**
   * Each call wraps a new SubscriptionIncitementConfigurationImpl.
   * getCharteSubscriptionUidUseCase() forwards here.
   */
  @Override
  public final SubscriptionIncitementConfiguration editorialDefaults() {
    SubscriptionIncitementConfigurationImpl defaultsImpl = new SubscriptionIncitementConfigurationImpl();
    SubscriptionIncitementConfiguration defaults = editorialModule.provideSearchConfiguration(defaultsImpl);
    ProvidedChecks.requireProvided(defaults);
    return defaults;
  }

  /**
   * Each call builds a new pager configuration with new consent and user filters.
   * getPremiumBadgeModelUseCase() forwards here.
   */
  public final PagerConfiguration editorialStreamFilter() {
    PagerConfigurationImpl filterImpl = new PagerConfigurationImpl(confManagerProvider.get(), jsonParserProvider.get(), consentStreamFilter(), userStreamFilter());
    PagerConfiguration filter = editorialModule.provideTrackingConfiguration(filterImpl);
    ProvidedChecks.requireProvided(filter);
    return filter;
  }

  @Override
  public final String contextString() {
    return contextStringProvider.get();
  }

  /**
   * Each call wraps the preferences store in new PagerPreferences. getDebugContentIdUseCase()
   * forwards here.
   */
  public final KeyValueStore editorialUserPreferences() {
    PagerPreferences preferencesImpl = new PagerPreferences(preferencesStoreProvider.get());
    KeyValueStore preferences = editorialModule.providePagerPreferences(preferencesImpl);
    ProvidedChecks.requireProvided(preferences);
    return preferences;
  }

  @Override
  public final FavoritesService favoritesService() {
    return favoritesServiceProvider.get();
  }

  /**
   * Each call wraps a new SourceFactoryImpl. getEditorialApiChannelNameUseCase() forwards here.
   */
  public final SourceFactory editorialResources() {
    SourceFactoryImpl resourcesImpl = new SourceFactoryImpl();
    SourceFactory resources = editorialModule.provideOfflineConfiguration(resourcesImpl);
    ProvidedChecks.requireProvided(resources);
    return resources;
  }

  @Override
  public final NetworkBuilderService editorialNetworkService() {
    return editorialNetworkServiceProvider.get();
  }

  /**
   * Each call wraps the app workflow manager in a new ArticleFactory. getPremiumForAllUseCase()
   * forwards here.
   */
  public final ArticleFactoryContract editorialWorkflow() {
    ArticleFactory workflowImpl = new ArticleFactory(appWorkflowManagerProvider.get());
    ArticleFactoryContract workflow = editorialModule.provideNotificationConfiguration(workflowImpl);
    ProvidedChecks.requireProvided(workflow);
    return workflow;
  }

  @Override
  public final EmbeddedContentRefresher embeddedContentRefresher() {
    return embeddedContentRefresherProvider.get();
  }

  /**
   * Each call builds a new routing service from the same four providers that
   * editorialRoutingFactory takes. getLimitedArticlesRemainingCountUseCase() forwards here.
   */
  public final EditorialSchemeService editorialRouting() {
    EditorialSchemeServiceImpl routingImpl = new EditorialSchemeServiceImpl(navigationControllerProvider.get(), confManagerProvider.get(), cmpDisplayHelperProvider.get(), contextProvider.get());
    EditorialSchemeService routing = editorialModule.provideMenuConfiguration(routingImpl);
    ProvidedChecks.requireProvided(routing);
    return routing;
  }

  @Override
  public final StateSaver stateSaver() {
    return stateSaverProvider.get();
  }

  /**
   * Each call wraps a new AuthenticationIncitementConfigurationImpl.
   * getIsAppClearedExistingUserMappingUseCase() forwards here.
   */
  public final AuthenticationIncitementConfiguration editorialSharing() {
    AuthenticationIncitementConfigurationImpl sharingImpl = new AuthenticationIncitementConfigurationImpl();
    AuthenticationIncitementConfiguration sharing = editorialModule.provideReaderConfiguration(sharingImpl);
    ProvidedChecks.requireProvided(sharing);
    return sharing;
  }

  @Override
  public final NetworkBuilderService cmpNetworkBuilderService() {
    return cmpNetworkBuilderServiceProvider.get();
  }

  public final WebViewRequestInterceptor webViewRequestInterceptor() {
    return webViewRequestInterceptorProvider.get();
  }

  @Override
  public final Checkable favoritesSyncService() {
    return favoritesSyncServiceProvider.get();
  }

  public final Moshi jsonParser() {
    return jsonParserProvider.get();
  }

  @Override
  public final MainActivityNavigator mainActivityNavigator() {
    return mainActivityNavigatorProvider.get();
  }

  public final NotificationService notificationService() {
    return notificationServiceProvider.get();
  }

  @Override
  public final RouteController routeController() {
    return routeControllerProvider.get();
  }

  public final FakeErrorBuilder fakeErrorBuilder() {
    return fakeErrorBuilderProvider.get();
  }

  @Override
  public final PrefetchManager prefetchManager() {
    return prefetchManagerProvider.get();
  }

  public final PagerElementRepository pagerElementRepository() {
    return pagerElementRepositoryProvider.get();
  }

  public final Resettable appVersionTracker() {
    // The cast requires the version tracker factory's product to implement Resettable; otherwise
    // this throws ClassCastException.
    return (Resettable) appVersionTrackerFactory.get();
  }

  public final MigrationContract migrationManager() {
    return migrationContractProvider.get();
  }

  /**
   * Not cached: each call builds a manager over the notification service. getCappingOptionUseCase
   * passes a new one to the editorial module.
   */
  public final NotificationChannelManager notificationChannelManager() {
    return new NotificationChannelManager(notificationServiceProvider.get());
  }

  /**
   * Each call builds a new counter from the context.
   */
  public final LaunchCounter launchCounter() {
    return new LaunchCounter(contextProvider.get());
  }

  /**
   * The context of this graph is the application (ContextModule), which the push SDK setup needs.
   */
  public final ThirdPartyInitializer thirdPartyInitializer() {
    // The cast requires the context in ContextModule to be a CriApplication; any other Context
    // throws ClassCastException here.
    return new ThirdPartyInitializer((CriApplication) contextProvider.get(), mainActivityNavigatorProvider.get());
  }

  /**
   * The user's display preferences (theme, text size) as the application applies them at start.
   */
  public final NightModeSettings userPreferences() {
    return nightModeSettingsProvider.get();
  }

  public final SettingsStringConfiguration settingsRemoteConfiguration() {
    // The cast requires the cookies factory's product to implement SettingsStringConfiguration.
    return (SettingsStringConfiguration) cookiesFactory.get();
  }

  public final WebviewConfig settingsLinksConfiguration() {
    // The cast requires the CMP adapter factory's product to implement WebviewConfig.
    return (WebviewConfig) cmpAdapterFactory.get();
  }

  public final PaywallController fentenoService() {
    return webviewActionHistoryProvider.get();
  }

  public final MainActivityListener downloadManager() {
    return magazineServiceProvider.get();
  }

  public final CappingListener cappingRepository() {
    return fakeDataControllerProvider.get();
  }

  public final ABTestingRepository devSettingsRepository() {
    return debugInfoProvider();
  }

  public final EditorialAnalyticsDataService performanceTraceProvider() {
    return settingsStoreProvider.get();
  }

  public final NewslettersService startPageAPI() {
    return settingsSchemeServiceProvider.get();
  }

  public final EventSubscriber removeFentenoUserUUIDUseCase() {
    return eventSubscriberProvider.get();
  }

  /**
   * The start-up refresh works on the same ConfManager, updater and configuration manager as the
   * rest of the graph.
   */
  public final ConfigurationRefresher configurationRefresher() {
    return new ConfigurationRefresher(confManagerProvider.get(), configUpdaterProvider.get(), configurationManagerProvider.get());
  }

  public final ArticleContentHandler readingHistoryRepository() {
    // The cast requires the editorial factory's product to be WebViewSettings. Each call builds a
    // new ReadHistoryStore.
    ReadHistoryStore storeImpl = new ReadHistoryStore(contextProvider.get(), (WebViewSettings) editorialFactory.get(), errorBuilderProvider.get(), jsonParserProvider.get());
    ArticleContentHandler handler = editorialModule.provideArticleContentHandler(storeImpl);
    ProvidedChecks.requireProvided(handler);
    return handler;
  }

  public final NotificationChannelApi getCappingOptionUseCase() {
    NotificationChannelApi api = editorialModule.provideSubscriptionConfiguration(notificationChannelManager());
    ProvidedChecks.requireProvided(api);
    return api;
  }

  public final AudioplayerConfiguration getDefaultPremiumOnlyUseCase() {
    // Each call wraps a new AudioplayerConfigurationImpl. getAudioplayerConfiguration() forwards
    // here.
    AudioplayerConfiguration configuration = editorialModule.provideSectionConfiguration(new AudioplayerConfigurationImpl());
    ProvidedChecks.requireProvided(configuration);
    return configuration;
  }

  /**
   * The use-case accessors that follow only forward to the editorial accessors above, so each call
   * still builds a new object.
   */
  public final PagerConfiguration getPremiumBadgeModelUseCase() {
    return editorialStreamFilter();
  }

  public final ArticleFactoryContract getPremiumForAllUseCase() {
    return editorialWorkflow();
  }

  public final EditorialSchemeService getLimitedArticlesRemainingCountUseCase() {
    return editorialRouting();
  }

  public final BottomBarConfiguration getDisplayAnalyticsResponsesIdUseCase() {
    return editorialNightMode();
  }

  public final AuthenticationIncitementConfiguration getIsAppClearedExistingUserMappingUseCase() {
    return editorialSharing();
  }

  public final SubscriptionIncitementConfiguration getCharteSubscriptionUidUseCase() {
    return editorialDefaults();
  }

  public final SourceFactory getEditorialApiChannelNameUseCase() {
    return editorialResources();
  }

  public final KeyValueStore getDebugContentIdUseCase() {
    return editorialUserPreferences();
  }

  /**
   * Registers the app launch source manager with the process lifecycle and starts the rubrics
   * service once the application is created.
   */
  public final StartupHandler startupHandler() {
    return new StartupHandler(appLaunchSourceManagerProvider.get(), rubricsEmbeddedViewProvider.get());
  }

  public final NetworkStateObserver networkStateObserver() {
    return networkStateObserverProvider.get();
  }

  /**
   * Each call builds a new shortcuts manager from the context.
   */
  public final AppShortcutsManager appShortcutsManager() {
    return new AppShortcutsManager(contextProvider.get());
  }

  public final ModuleConfiguration userModuleConfiguration() {
    // Casts providerHolder's product, while getPrivacyConfiguration casts the configuration values
    // factory's product. Both must implement ModuleConfiguration.
    return (ModuleConfiguration) providerHolder.get();
  }

  public final LmdEditorialModuleConfiguration getAuthorValueUseCase() {
    return editorialModuleConfigurationProvider.get();
  }

  // AppComponent's getters, as the Kotlin screens call them, answered from the graph's provisions.

  @Override
  public final AppsFlyerService getAppsFlyerService() {
    return appsFlyerService();
  }

  @Override
  public final AppUpdateManager getActionHandler() {
    return actionHandler();
  }

  @Override
  public final NavigationPresenter getNavigationPresenter() {
    return navigationPresenter();
  }

  @Override
  public final MainActivityNavigator getMainActivityNavigator() {
    return mainActivityNavigator();
  }

  @Override
  public final CmpManagerContract getCmpManagerContract() {
    return cmpManager();
  }

  @Override
  public final AppLaunchSourceManager getAppLaunchSourceManager() {
    return appLaunchSourceManager();
  }

  @Override
  public final PaywallController getPaywallController() {
    return fentenoService();
  }

  @Override
  public final AppLaunchInfoHelper getAppLaunchInfoHelper() {
    return appLaunchInfoHelper();
  }

  @Override
  public final Checkable getCheckable() {
    return favoritesSyncService();
  }

  @Override
  public final AppWorkflowManager getAppWorkflowManager() {
    return appWorkflowManager();
  }

  @Override
  public final ConfManager<Configuration> getConfigurationManager() {
    return confManager();
  }

  @Override
  public final PushLaunchTracker getPushLaunchTracker() {
    return productsService();
  }

  @Override
  public final NavigationController getNavigationController() {
    return navigationController();
  }

  /**
   * Both getNavigationController and getNavigationService return the same navigation controller
   * provider's value.
   */
  @Override
  public final NavigationController getNavigationService() {
    return navigationController();
  }

  @Override
  public final RouteController getRouteController() {
    return routeController();
  }

  @Override
  public final NewslettersService getNewslettersService() {
    return startPageAPI();
  }

  @Override
  public final AppVisibilityHelper getAppVisibilityHelper() {
    return appVisibilityHelper();
  }

  @Override
  public final AppVarsConfiguration getAppVarsConfiguration2() {
    return editorialAppVarsProvider();
  }

  @Override
  public final AudioplayerConfiguration getAudioplayerConfiguration() {
    return getDefaultPremiumOnlyUseCase();
  }

  @Override
  public final ItemRegistry getItemRegistry() {
    return itemRegistry();
  }

  @Override
  public final UserInfoService getUserInfoService() {
    return userInfoService();
  }

  @Override
  public final CoroutinesDispatcherProvider getAppDispatchers() {
    return appDispatchers();
  }

  @Override
  public final NightModeSettings getUserSettingsService() {
    return userPreferences();
  }

  @Override
  public final BooleanStateHolder getBooleanStateHolder() {
    return userSessionService();
  }

  @Override
  public final MainActivityBinder getMainActivityBinder() {
    // The cast requires the prefetch manager to implement MainActivityBinder.
    return (MainActivityBinder) prefetchManager();
  }

  @Override
  public final DeviceInfo getDeviceInfo() {
    return deviceInfo();
  }

  @Override
  public final MainActivityListener getMainActivityListener() {
    return magazineService();
  }

  @Override
  public final FavoritesService getFavoritesService() {
    return favoritesService();
  }

  @Override
  public final StringProvider getStringProvider() {
    return advertisingIdService();
  }

  @Override
  public final String getBaseUrl() {
    // Returns the context string, the same value as contextString().
    return contextString();
  }

  @Override
  public final RubricsEmbeddedView getRubricsEmbeddedView() {
    return rubricsEmbeddedView();
  }

  @Override
  public final NetworkBuilderService getApiBaseUrl() {
    return editorialNetworkService();
  }

  @Override
  public final Analytics getAnalytics() {
    return analytics();
  }

  @Override
  public final ConsentInitializer getConsentInitializer() {
    return analyticsCallbacks();
  }

  @Override
  public final ConsentInitializer getConfUserWatcher() {
    // Same provider as getConsentInitializer; both return analyticsCallbacks().
    return analyticsCallbacks();
  }

  @Override
  public final UserInfoHolder getUserInfoHolder() {
    return editorialCmpHandler();
  }

  @Override
  public final NetworkBuilderService getWebViewBaseUrl() {
    return cmpNetworkBuilderService();
  }

  @Override
  public final NightModeSettings getNightModeSettings() {
    return nightModeSettings();
  }

  @Override
  public final AppUpdaterNavigator getAppUpdaterNavigator() {
    return appUpdaterNavigator();
  }

  @Override
  public final StateSaver getStateSaver() {
    return stateSaver();
  }

  @Override
  public final EmbeddedContentRefresher getEmbeddedContentRefresher() {
    return embeddedContentRefresher();
  }

  @Override
  public final ModuleConfiguration getPrivacyConfiguration() {
    // Reads the configuration values factory directly rather than through providerHolder, which
    // wraps it.
    return (ModuleConfiguration) downloadRequestListener.get();
  }

  public static Builder builder() {
    // Each call returns a new Builder with no context module set.
    return new Builder();
  }

  /**
   * Builds the graph from the application context; every other module takes no arguments and
   * is created here.
   */
  public static final class Builder {
    /**
     * Stays null until contextModule(...) is called, and build() checks it.
     */
    private ContextModule contextModule;

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = contextModule;
      return this;
    }

    public AppComponentImpl build() {
      // The only required input. Without it, build() throws IllegalStateException whose message
      // contains the module's canonical name.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      // Every build() creates a new set of modules and a new component, so two builds share
      // nothing except the ContextModule passed in.
      return new AppComponentImpl(new AppModule(), new AssetModule(), new CacheModule(),
          new ConfModule(), new ConfNetworkModule(), new EmbeddedContentModule(),
          new EmbeddedContentServiceModule(), new AppVisibilityModule(), new NavigationModule(),
          new BrowserModule(), new AppVersionTrackingModule(), new ParserModule(),
          new ErrorModule(), new NetworkModule(), new DebugModule(), new CriEditorialModule(),
          new AdvertisingIdModule(), new AnalyticsModule(), new MessagingModule(),
          new ForcedUpdateModule(), new CmpModule(), new MigrationModule(),
          new ServiceNetworkModule(), new SettingsModule(), new SubscriptionServiceModule(),
          new CriFentenoModule(), new UserModule(), new CookieModule(), new LegacyModule(),
          new UserServiceModule(), new MagazineModule(), new GoogleAdsModule(),
          new UserInterceptorModule(), new DeviceStorageModule(), new PrefetchModule(),
          new FakeModule(), contextModule, new StreamFilterModule());
    }
  }
}
