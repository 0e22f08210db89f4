/*
 * Builds CriCmpModuleConfiguration by constructor from six app services: the configuration
 * manager, analytics, a web view request interceptor, debug settings, night mode settings and
 * device info. get() resolves every provider in constructor order and passes the results to
 * newInstance, which calls the constructor without any null check. The module configuration
 * factory converts this object to CmpModuleConfiguration. The data source, display helper and
 * network data source factories all take that CmpModuleConfiguration, so this object is the root
 * of the configuration they receive.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration;

import fr.torralio.configuration.ConfManager;

import unnamed.Analytics;
import unnamed.DebugSettingsService;
import unnamed.DeviceInfo;
import unnamed.Factory;
import unnamed.NightModeSettings;
import dagger.internal.Provider;
import unnamed.WebViewRequestInterceptor;

public final class CriCmpModuleConfiguration_Factory implements Factory {
  /**
   * Typed to the app's own Configuration model, so the manager passed in works with that
   * configuration type.
   */
  private final Provider<ConfManager<Configuration>> confManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<WebViewRequestInterceptor> localResourcesUriHandlerProvider;

  private final Provider<DebugSettingsService> debugSettingsServiceProvider;

  /**
   * Declared as NightModeSettings, while the constructor parameter is named userSettingsService.
   * The declared type decides which binding is injected.
   */
  private final Provider<NightModeSettings> userSettingsServiceProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public CriCmpModuleConfiguration_Factory(
      Provider<ConfManager<Configuration>> confManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WebViewRequestInterceptor> localResourcesUriHandlerProvider,
      Provider<DebugSettingsService> debugSettingsServiceProvider,
      Provider<NightModeSettings> userSettingsServiceProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.confManagerProvider = confManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.localResourcesUriHandlerProvider = localResourcesUriHandlerProvider;
    this.debugSettingsServiceProvider = debugSettingsServiceProvider;
    this.userSettingsServiceProvider = userSettingsServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public CriCmpModuleConfiguration get() {
    // All six providers are queried on each call, in the same order as the constructor parameters.
    // If the constructor signature changes, this call, create and newInstance must change
    // together.
    return newInstance(confManagerProvider.get(), analyticsProvider.get(), localResourcesUriHandlerProvider.get(), debugSettingsServiceProvider.get(), userSettingsServiceProvider.get(), deviceInfoProvider.get());
  }

  public static CriCmpModuleConfiguration_Factory create(
      Provider<ConfManager<Configuration>> confManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WebViewRequestInterceptor> localResourcesUriHandlerProvider,
      Provider<DebugSettingsService> debugSettingsServiceProvider,
      Provider<NightModeSettings> userSettingsServiceProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new CriCmpModuleConfiguration_Factory(confManagerProvider, analyticsProvider, localResourcesUriHandlerProvider, debugSettingsServiceProvider, userSettingsServiceProvider, deviceInfoProvider);
  }

  public static CriCmpModuleConfiguration newInstance(ConfManager<Configuration> confManager,
      Analytics analytics, WebViewRequestInterceptor localResourcesUriHandler,
      DebugSettingsService debugSettingsService, NightModeSettings userSettingsService,
      DeviceInfo deviceInfo) {
    // Builds a new object on each call. Any sharing depends on scoping applied outside this
    // factory.
    return new CriCmpModuleConfiguration(confManager, analytics, localResourcesUriHandler, debugSettingsService, userSettingsService, deviceInfo);
  }
}
