package unnamed;

import dagger.internal.Preconditions;

import fr.torralio.editorial.di.module.LMDAnalyticsModule;
import fr.torralio.editorial.di.module.LMDCappingModule;
import fr.torralio.editorial.di.module.LMDCoreAppModule;
import fr.torralio.editorial.di.module.LMDEditorialModuleConfigurationModule;
import fr.torralio.editorial.di.module.LMDLiveModule;
import fr.torralio.editorial.di.module.LMDReadingHistoryModule;
import fr.torralio.editorial.di.module.LMDUserModule;
import fr.torralio.embeddedcontent.EmbeddedContentManager;
import fr.torralio.foundation.visibility.AppVisibilityHelper;

/**
 * Dagger-style component: every provider is built once in the constructor, and the getters either
 * read a cached provider or ask a module directly.
 */
public final class AppComponent2 implements EditorialComponent {
   public final LMDCappingModule cappingModule;
   public final LMDCoreAppModule coreAppModule;
   public final LMDEditorialModuleConfigurationModule editorialConfigModule;
   public final Provider<ItemRegistry> itemRegistryProvider;
   public final Provider<WebViewSettings> webViewSettingsProvider;
   public final Provider<AudioplayerConfiguration> audioplayerConfigurationProvider;
   public final Provider<AppVarsConfiguration> appVarsConfigurationProvider;
   public final Provider<NotificationChannelApi> notificationChannelApiProvider;
   public final Provider<ArticleFactoryContract> articleFactoryContractProvider;
   public final Provider<UserInfoHolder> userInfoHolderProvider;
   public final Provider<EditorialSchemeService> editorialSchemeServiceProvider;
   public final Provider<BottomBarCallbacks> bottomBarCallbacksProvider;
   public final Provider<EditorialAds> editorialAdsProvider;
   public final Provider<AuthenticationIncitementConfiguration> authenticationIncitementConfigurationProvider;
   public final Provider<SubscriptionIncitementConfiguration> subscriptionIncitementConfigurationProvider;
   public final Provider<SourceFactory> sourceFactoryProvider;
   public final Provider<ModuleConfiguration> moduleConfigurationProvider;
   public final Provider<EmbeddedContentManager> embeddedContentManagerProvider;
   public final Provider<AppLaunchInfoHelper> appLaunchInfoHelperProvider;
   public final Provider<AppVisibilityHelper> visibilityHelperProvider;
   public final Provider<Consentable> consentableProvider;
   public final Provider<CoreService> coreServiceProvider;
   public final Provider<AppDispatchers> appDispatchersProvider;
   public final Provider<UserInfoService> userInfoServiceProvider;
   public final Provider<FavoritesService> favoritesServiceProvider;
   public final Provider<NewslettersService> newslettersServiceProvider;
   public final Provider<AnalyticsManager> analyticsManagerProvider;
   public final Provider<AnalyticsService> analyticsServiceProvider;
   public final Provider<SettingsStore> settingsStoreProvider;
   public final Provider<ArticleContentHandler> articleContentHandlerProvider;
   public final Provider<PagerElementRepository> pagerElementRepositoryProvider;
   public final Provider<DeviceInfo> deviceInfoProvider;

   public AppComponent2(LMDEditorialModuleConfigurationModule editorialConfigModule, LMDCoreAppModule coreAppModule, LMDUserModule userModule,
         LMDAnalyticsModule analyticsModule, LMDCappingModule cappingModule, LMDReadingHistoryModule readingHistoryModule, LMDLiveModule liveModule) {
      this.editorialConfigModule = editorialConfigModule;
      this.coreAppModule = coreAppModule;
      this.cappingModule = cappingModule;
      // DoubleCheck wraps each factory so the value is created on the first get() and that same
      // instance is returned afterwards.
      this.itemRegistryProvider = DoubleCheck.a(new ItemRegistryFactory(editorialConfigModule));
      this.webViewSettingsProvider = DoubleCheck.a(new WebViewSettingsFactory(editorialConfigModule, 0));
      this.audioplayerConfigurationProvider = DoubleCheck.a(new AudioplayerConfigurationFactory(editorialConfigModule));
      this.appVarsConfigurationProvider = DoubleCheck.a(new AppVarsConfigurationFactory(editorialConfigModule, 1));
      this.notificationChannelApiProvider = DoubleCheck.a(new NotificationChannelApiFactory(editorialConfigModule, 0));
      // The result is discarded, so this scoped provider is never reachable from this component.
      DoubleCheck.a(new OrientationListenerFactory(editorialConfigModule, 0));
      this.articleFactoryContractProvider = DoubleCheck.a(new ArticleFactoryContractFactory(editorialConfigModule, 0));
      this.userInfoHolderProvider = DoubleCheck.a(new UserInfoHolderFactory(editorialConfigModule, 0));
      this.editorialSchemeServiceProvider = DoubleCheck.a(new EditorialSchemeServiceFactory(editorialConfigModule, 0));
      this.bottomBarCallbacksProvider = DoubleCheck.a(new BottomBarCallbacksFactory(editorialConfigModule, 1));
      this.editorialAdsProvider = DoubleCheck.a(new EditorialAdsFactory(editorialConfigModule));
      this.authenticationIncitementConfigurationProvider = DoubleCheck.a(new AuthenticationIncitementConfigurationFactory(editorialConfigModule, 0));
      this.subscriptionIncitementConfigurationProvider = DoubleCheck.a(new SubscriptionIncitementConfigurationFactory(editorialConfigModule, 0));
      this.sourceFactoryProvider = DoubleCheck.a(new SourceFactoryFactory(editorialConfigModule, 0));
      this.moduleConfigurationProvider = DoubleCheck.a(new ConfigProvider(editorialConfigModule, 0));
      // The result is discarded, so this provider is never reachable from this component.
      DoubleCheck.a(new CoreAppDependencyFactory(coreAppModule));
      this.embeddedContentManagerProvider = DoubleCheck.a(new EmbeddedContentManagerFactory(coreAppModule));
      this.appLaunchInfoHelperProvider = DoubleCheck.a(new AppLaunchInfoHelperFactory(coreAppModule, 2));
      this.visibilityHelperProvider = DoubleCheck.a(new VisibilityHelperFactory(coreAppModule, 1));
      this.consentableProvider = DoubleCheck.a(new ConsentableFactory(coreAppModule, 1));
      this.coreServiceProvider = DoubleCheck.a(new CoreServiceFactory(coreAppModule, 1));
      this.appDispatchersProvider = DoubleCheck.a(new AppDispatchersFactory(coreAppModule, 1));
      this.userInfoServiceProvider = DoubleCheck.a(new UserInfoServiceFactory(userModule));
      this.favoritesServiceProvider = DoubleCheck.a(new FavoritesServiceFactory(userModule, 1));
      this.newslettersServiceProvider = DoubleCheck.a(new NewslettersServiceFactory(userModule));
      // The result is discarded, so this provider is never reachable from this component.
      DoubleCheck.a(new UserProvider(userModule));
      this.analyticsManagerProvider = DoubleCheck.a(new AnalyticsManagerFactory(analyticsModule, 2));
      this.analyticsServiceProvider = DoubleCheck.a(new AnalyticsServiceFactory(analyticsModule, 0));
      this.settingsStoreProvider = DoubleCheck.a(new SettingsStoreFactory(analyticsModule, 1));
      this.articleContentHandlerProvider = DoubleCheck.a(new ArticleContentHandlerFactory(readingHistoryModule));
      this.pagerElementRepositoryProvider = DoubleCheck.a(new PagerElementRepositoryFactory(editorialConfigModule, 0));
      this.deviceInfoProvider = DoubleCheck.a(new DeviceInfoFactory(coreAppModule, 1));
      // The live chain is built after webViewSettingsProvider and consentableProvider because
      // LiveConfigurationFactory takes them as inputs. Moving it earlier would pass null fields.
      LiveDependencyFactory liveDependencyFactory = new LiveDependencyFactory(editorialConfigModule);
      // This factory is not scoped itself. Its webview settings and consentable come from the
      // singleton providers above.
      LiveConfigurationFactory liveConfigurationFactory = new LiveConfigurationFactory(this.webViewSettingsProvider, this.consentableProvider, liveDependencyFactory);
      // The wrapped provider is not stored, so the live module graph is never reachable from this
      // component.
      DoubleCheck.a(new LiveModuleFactory(liveModule, liveConfigurationFactory, 0));
      // The result is discarded, so this provider is never reachable from this component.
      DoubleCheck.a(new ActivityHost(coreAppModule));
   }

   @Override
   public final AnalyticsService getAnalyticsService() {
      return this.analyticsServiceProvider.get();
   }

   @Override
   public final AppDispatchers getAppDispatchers() {
      return this.appDispatchersProvider.get();
   }

   @Override
   public final AppLaunchInfoHelper getAppLaunchInfoHelper() {
      return this.appLaunchInfoHelperProvider.get();
   }

   @Override
   public final AppVarsConfiguration getAppVarsConfiguration() {
      return this.appVarsConfigurationProvider.get();
   }

   @Override
   public final AppVisibilityHelper getVisibilityHelper() {
      return this.visibilityHelperProvider.get();
   }

   @Override
   public final ArticleContentHandler getArticleContentHandler() {
      return this.articleContentHandlerProvider.get();
   }

   @Override
   public final ArticleFactoryContract getArticleFactoryContract() {
      return this.articleFactoryContractProvider.get();
   }

   @Override
   public final AudioplayerConfiguration getAudioplayerConfiguration() {
      return this.audioplayerConfigurationProvider.get();
   }

   @Override
   public final AuthenticationIncitementConfiguration getAuthenticationIncitementConfiguration() {
      return this.authenticationIncitementConfigurationProvider.get();
   }

   @Override
   public final BottomBarCallbacks getBottomBarCallbacks() {
      return this.bottomBarCallbacksProvider.get();
   }

   /**
    * Not cached: the module is asked again on every call, and Preconditions rejects a null result.
    */
   @Override
   public final CappingListener getCappingListener() {
      CappingListener cappingListener = this.cappingModule.getCappingManager();
      Preconditions.checkNotNull(cappingListener);
      return cappingListener;
   }

   @Override
   public final Consentable getConsentable() {
      return this.consentableProvider.get();
   }

   @Override
   public final DeviceInfo getDeviceInfo() {
      return this.deviceInfoProvider.get();
   }

   @Override
   public final EditorialAds getEditorialAds() {
      return this.editorialAdsProvider.get();
   }

   @Override
   public final EditorialSchemeService getEditorialSchemeService() {
      return this.editorialSchemeServiceProvider.get();
   }

   @Override
   public final EmbeddedContentManager getEmbeddedContentManager() {
      return this.embeddedContentManagerProvider.get();
   }

   /**
    * Not cached: the pager visibility manager is fetched from the module on every call and checked
    * for null.
    */
   @Override
   public final EventSubscriber getEventSubscriber() {
      EventSubscriber eventSubscriber = this.coreAppModule.getPagerVisibilityManager();
      Preconditions.checkNotNull(eventSubscriber);
      return eventSubscriber;
   }

   @Override
   public final ItemRegistry getItemRegistry() {
      return this.itemRegistryProvider.get();
   }

   /**
    * Not cached: the pager preferences are read from the module on each call and checked for null.
    */
   @Override
   public final KeyValueStore getKeyValueStore() {
      KeyValueStore keyValueStore = this.editorialConfigModule.getPagerPreferences();
      Preconditions.checkNotNull(keyValueStore);
      return keyValueStore;
   }

   @Override
   public final ModuleConfiguration getModuleConfiguration() {
      return this.moduleConfigurationProvider.get();
   }

   /**
    * Not cached: the module is asked again on every call, and Preconditions rejects a null result.
    */
   @Override
   public final NetworkBuilderService getNetworkBuilderService() {
      NetworkBuilderService networkBuilderService = this.editorialConfigModule.getEditorialArticleNetworkBuilderService();
      Preconditions.checkNotNull(networkBuilderService);
      return networkBuilderService;
   }

   @Override
   public final NewslettersService getNewslettersService() {
      return this.newslettersServiceProvider.get();
   }

   @Override
   public final NotificationChannelApi getNotificationChannelApi() {
      return this.notificationChannelApiProvider.get();
   }

   @Override
   public final PagerElementRepository getPagerElementRepository() {
      return this.pagerElementRepositoryProvider.get();
   }

   @Override
   public final SettingsStore getSettingsStore() {
      return this.settingsStoreProvider.get();
   }

   @Override
   public final SourceFactory getSourceFactory() {
      return this.sourceFactoryProvider.get();
   }

   @Override
   public final SubscriptionIncitementConfiguration getSubscriptionIncitementConfiguration() {
      return this.subscriptionIncitementConfigurationProvider.get();
   }

   @Override
   public final UserInfoHolder getUserInfoHolder() {
      return this.userInfoHolderProvider.get();
   }

   @Override
   public final UserInfoService getUserInfoService() {
      return this.userInfoServiceProvider.get();
   }

   /**
    * Not cached: the local resources URI handler serves as the interceptor and is checked for null
    * on each call.
    */
   @Override
   public final WebViewRequestInterceptor getWebViewRequestInterceptor() {
      WebViewRequestInterceptor interceptor = this.coreAppModule.getLocalResourcesUriHandler();
      Preconditions.checkNotNull(interceptor);
      return interceptor;
   }

   @Override
   public final WebViewSettings getWebViewSettings() {
      return this.webViewSettingsProvider.get();
   }

   /**
    * Not cached: the module is asked again on every call, and Preconditions rejects a null result.
    */
   @Override
   public final WebviewActionHistoryHandler getWebviewActionHistoryHandler() {
      WebviewActionHistoryHandler historyHandler = this.coreAppModule.getWebviewActionHistoryHandler();
      Preconditions.checkNotNull(historyHandler);
      return historyHandler;
   }

   @Override
   public final FavoritesService getFavoritesService() {
      return this.favoritesServiceProvider.get();
   }

   @Override
   public final AnalyticsManager getAnalyticsManager() {
      return this.analyticsManagerProvider.get();
   }

   @Override
   public final CoreService getCoreService() {
      return this.coreServiceProvider.get();
   }
}
