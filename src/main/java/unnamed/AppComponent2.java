/*
 * Supplies editorial code with its dependencies by drawing them from seven configuration modules.
 * The constructor wraps most module methods in caching providers. Each wrapped method runs at most
 * once, on that provider's first get(), and every later get() returns the same object. A few
 * getters instead call a module method on every request and throw rather than return null. No
 * module method runs during construction; the work happens when a getter is first called.
 */
package unnamed;

import dagger.internal.DoubleCheck;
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
import javax.inject.Provider;

public final class AppComponent2 implements EditorialComponent {
   /**
    * Stored for getCappingListener, which asks the module on each call instead of caching.
    */
   public final LMDCappingModule cappingModule;
   /**
    * Besides feeding cached providers, read on every call by getEventSubscriber,
    * getWebViewRequestInterceptor and getWebviewActionHistoryHandler.
    */
   public final LMDCoreAppModule coreAppModule;
   /**
    * Also read directly, without caching, by getKeyValueStore and getNetworkBuilderService.
    */
   public final LMDEditorialModuleConfigurationModule editorialConfigModule;
   /**
    * Each Provider field holds a caching wrapper, and the module method it wraps decides its
    * content, not the field name: this one calls getWebviewService.
    */
   public final Provider<ItemRegistry> itemRegistryProvider;
   /**
    * Wraps getModuleConfiguration, as moduleConfigurationProvider also does in a separate cache,
    * so that method can run once for each wrapper.
    */
   public final Provider<WebViewSettings> webViewSettingsProvider;
   public final Provider<AudioplayerConfiguration> audioplayerConfigurationProvider;
   public final Provider<AppVarsConfiguration> appVarsConfigurationProvider;
   public final Provider<NotificationChannelApi> notificationChannelApiProvider;
   public final Provider<ArticleFactoryContract> articleFactoryContractProvider;
   public final Provider<UserInfoHolder> userInfoHolderProvider;
   public final Provider<EditorialSchemeService> editorialSchemeServiceProvider;
   public final Provider<BottomBarConfiguration> bottomBarCallbacksProvider;
   public final Provider<EditorialAds> editorialAdsProvider;
   public final Provider<AuthenticationIncitementConfiguration> authenticationIncitementConfigurationProvider;
   public final Provider<SubscriptionIncitementConfiguration> subscriptionIncitementConfigurationProvider;
   public final Provider<SourceFactory> sourceFactoryProvider;
   public final Provider<LmdEditorialModuleConfiguration> moduleConfigurationProvider;
   public final Provider<EmbeddedContentManager> embeddedContentManagerProvider;
   public final Provider<AppLaunchInfoHelper> appLaunchInfoHelperProvider;
   public final Provider<AppVisibilityHelper> visibilityHelperProvider;
   public final Provider<Consentable> consentableProvider;
   public final Provider<DefaultStorageService> coreServiceProvider;
   public final Provider<CoroutinesDispatcherProvider> appDispatchersProvider;
   public final Provider<UserInfoService> userInfoServiceProvider;
   public final Provider<FavoritesService> favoritesServiceProvider;
   public final Provider<NewslettersService> newslettersServiceProvider;
   public final Provider<Analytics> analyticsManagerProvider;
   public final Provider<AnalyticsService> analyticsServiceProvider;
   public final Provider<EditorialAnalyticsDataService> settingsStoreProvider;
   public final Provider<ArticleContentHandler> articleContentHandlerProvider;
   public final Provider<PagerElementRepository> pagerElementRepositoryProvider;
   public final Provider<DeviceInfo> deviceInfoProvider;

   /**
    * editorialConfigModule, coreAppModule, userModule, analyticsModule and readingHistoryModule
    * must be non-null, because the bound method references below evaluate their receivers here and
    * throw NullPointerException. cappingModule is only stored and liveModule only captured by a
    * lambda, so a null there shows up only when they are used.
    */
   public AppComponent2(LMDEditorialModuleConfigurationModule editorialConfigModule, LMDCoreAppModule coreAppModule, LMDUserModule userModule,
         LMDAnalyticsModule analyticsModule, LMDCappingModule cappingModule, LMDReadingHistoryModule readingHistoryModule, LMDLiveModule liveModule) {
      this.editorialConfigModule = editorialConfigModule;
      this.coreAppModule = coreAppModule;
      this.cappingModule = cappingModule;
      // The method reference binds the module instance now, but DoubleCheck invokes it only on the
      // first get().
      this.itemRegistryProvider = scoped(editorialConfigModule::getWebviewService);
      this.webViewSettingsProvider = scoped(editorialConfigModule::getModuleConfiguration);
      this.audioplayerConfigurationProvider = scoped(editorialConfigModule::getAudioplayerConfiguration);
      this.appVarsConfigurationProvider = scoped(editorialConfigModule::getAppVarsConfiguration);
      this.notificationChannelApiProvider = scoped(editorialConfigModule::getNotificationConfiguration);
      scoped(editorialConfigModule::getPagerConfiguration);
      this.articleFactoryContractProvider = scoped(editorialConfigModule::getRouteConfiguration);
      this.userInfoHolderProvider = scoped(editorialConfigModule::getCmpConfiguration);
      this.editorialSchemeServiceProvider = scoped(editorialConfigModule::getSchemeService);
      this.bottomBarCallbacksProvider = scoped(editorialConfigModule::getBottomBarConfiguration);
      this.editorialAdsProvider = scoped(editorialConfigModule::getEditorialAds);
      this.authenticationIncitementConfigurationProvider = scoped(editorialConfigModule::getAuthenticationIncitementConfiguration);
      this.subscriptionIncitementConfigurationProvider = scoped(editorialConfigModule::getSubscriptionIncitementConfiguration);
      this.sourceFactoryProvider = scoped(editorialConfigModule::getRedirectIncitementConfiguration);
      this.moduleConfigurationProvider = scoped(editorialConfigModule::getModuleConfiguration);
      scoped(coreAppModule::getMoshi);
      this.embeddedContentManagerProvider = scoped(coreAppModule::getEmbeddedContentManager);
      this.appLaunchInfoHelperProvider = scoped(coreAppModule::getAppLaunchInfoHelper);
      this.visibilityHelperProvider = scoped(coreAppModule::getAppVisibilityHelper);
      this.consentableProvider = scoped(coreAppModule::getErrorBuilderHelper);
      this.coreServiceProvider = scoped(coreAppModule::getDefaultStorageService);
      this.appDispatchersProvider = scoped(coreAppModule::createOperations);
      this.userInfoServiceProvider = scoped(userModule::getUserInfoService);
      this.favoritesServiceProvider = scoped(userModule::getFavoritesService);
      this.newslettersServiceProvider = scoped(userModule::getNewslettersService);
      scoped(userModule::getOfferedArticleService);
      this.analyticsManagerProvider = scoped(analyticsModule::getAnalytics);
      this.analyticsServiceProvider = scoped(analyticsModule::getAnalyticsEmbeddedContentDataSource);
      this.settingsStoreProvider = scoped(analyticsModule::getEditorialAnalyticsDataService);
      this.articleContentHandlerProvider = scoped(readingHistoryModule::getReadingHistoryService);
      this.pagerElementRepositoryProvider = scoped(editorialConfigModule::getPagerService);
      this.deviceInfoProvider = scoped(coreAppModule::getDeviceInfo);
      Provider<NightModeSettings> liveDependencyFactory = scoped(editorialConfigModule::getUserSettingsService);
      // Plain, uncached provider: each get() constructs a new LiveServiceImpl.
      Provider<LiveServiceImpl> liveConfigurationFactory = LiveServiceImpl::new;
      // The outer wrapper caches, so bindLiveService runs at most once and receives a single
      // LiveServiceImpl.
      scoped(() -> liveModule.bindLiveService(liveConfigurationFactory.get()));
      scoped(coreAppModule::getContext);
   }

   /** Caches what the module method returns on its first get() (Dagger's DoubleCheck). */
   private static <T> Provider<T> scoped(Provider<T> provider) {
      return DoubleCheck.provider(provider);
   }

   @Override
   public final AnalyticsService getAnalyticsService() {
      // First call runs getAnalyticsEmbeddedContentDataSource; later calls return that same
      // instance, as with every other Provider-backed getter here.
      return this.analyticsServiceProvider.get();
   }

   @Override
   public final CoroutinesDispatcherProvider getAppDispatchers() {
      // Backed by coreAppModule.createOperations.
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
      // Backed by readingHistoryModule.getReadingHistoryService.
      return this.articleContentHandlerProvider.get();
   }

   @Override
   public final ArticleFactoryContract getArticleFactoryContract() {
      // Backed by getRouteConfiguration on the configuration module.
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
   public final BottomBarConfiguration getBottomBarCallbacks() {
      // Backed by getBottomBarConfiguration.
      return this.bottomBarCallbacksProvider.get();
   }

   @Override
   public final CappingListener getCappingListener() {
      // Asked from the capping module on every call, with no caching. checkNotNull throws
      // NullPointerException if the module returns null, so callers never receive null here.
      CappingListener cappingListener = this.cappingModule.getCappingManager();
      Preconditions.checkNotNull(cappingListener);
      return cappingListener;
   }

   @Override
   public final Consentable getConsentable() {
      // Backed by coreAppModule.getErrorBuilderHelper.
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

   @Override
   public final EventSubscriber getEventSubscriber() {
      // Not cached: getPagerVisibilityManager runs on each call, and a null result throws instead
      // of being returned.
      EventSubscriber eventSubscriber = this.coreAppModule.getPagerVisibilityManager();
      Preconditions.checkNotNull(eventSubscriber);
      return eventSubscriber;
   }

   @Override
   public final ItemRegistry getItemRegistry() {
      // Backed by getWebviewService.
      return this.itemRegistryProvider.get();
   }

   @Override
   public final KeyValueStore getKeyValueStore() {
      // Not cached: getPagerPreferences runs on each call and must not return null.
      KeyValueStore keyValueStore = this.editorialConfigModule.getPagerPreferences();
      Preconditions.checkNotNull(keyValueStore);
      return keyValueStore;
   }

   @Override
   public final LmdEditorialModuleConfiguration getModuleConfiguration() {
      return this.moduleConfigurationProvider.get();
   }

   @Override
   public final NetworkBuilderService getNetworkBuilderService() {
      // Not cached: getEditorialArticleNetworkBuilderService runs on each call, with the same null
      // check.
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
      // Backed by getNotificationConfiguration.
      return this.notificationChannelApiProvider.get();
   }

   @Override
   public final PagerElementRepository getPagerElementRepository() {
      // Backed by getPagerService.
      return this.pagerElementRepositoryProvider.get();
   }

   @Override
   public final EditorialAnalyticsDataService getSettingsStore() {
      // Backed by analyticsModule.getEditorialAnalyticsDataService.
      return this.settingsStoreProvider.get();
   }

   @Override
   public final SourceFactory getSourceFactory() {
      // Backed by getRedirectIncitementConfiguration.
      return this.sourceFactoryProvider.get();
   }

   @Override
   public final SubscriptionIncitementConfiguration getSubscriptionIncitementConfiguration() {
      return this.subscriptionIncitementConfigurationProvider.get();
   }

   @Override
   public final UserInfoHolder getUserInfoHolder() {
      // Backed by getCmpConfiguration.
      return this.userInfoHolderProvider.get();
   }

   @Override
   public final UserInfoService getUserInfoService() {
      return this.userInfoServiceProvider.get();
   }

   @Override
   public final WebViewRequestInterceptor getWebViewRequestInterceptor() {
      // Not cached: getLocalResourcesUriHandler runs on each call, and a null result throws.
      WebViewRequestInterceptor interceptor = this.coreAppModule.getLocalResourcesUriHandler();
      Preconditions.checkNotNull(interceptor);
      return interceptor;
   }

   @Override
   public final WebViewSettings getWebViewSettings() {
      // Uses the same module method as getModuleConfiguration but its own cache. If that method
      // builds a new object per call, the two getters return different objects.
      return this.webViewSettingsProvider.get();
   }

   @Override
   public final WebviewActionHistoryHandler getWebviewActionHistoryHandler() {
      // Not cached: the core module is asked on each call, and a null result throws.
      WebviewActionHistoryHandler historyHandler = this.coreAppModule.getWebviewActionHistoryHandler();
      Preconditions.checkNotNull(historyHandler);
      return historyHandler;
   }

   @Override
   public final FavoritesService getFavoritesService() {
      return this.favoritesServiceProvider.get();
   }

   @Override
   public final Analytics getAnalyticsManager() {
      // Backed by analyticsModule.getAnalytics.
      return this.analyticsManagerProvider.get();
   }

   @Override
   public final DefaultStorageService getCoreService() {
      // Backed by coreAppModule.getDefaultStorageService.
      return this.coreServiceProvider.get();
   }
}
