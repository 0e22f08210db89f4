/*
 * Builds CriCmpNetworkConfiguration from an Android Context, an AppHeadersInterceptor, a
 * UserInfoService and a CookiesListener by calling its constructor directly. get() resolves all
 * four providers in constructor order and passes them to newInstance. The network configuration
 * factory maps the result to NetworkConfiguration, which then goes into the network builder
 * service.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import android.content.Context;

import unnamed.AppHeadersInterceptor;
import unnamed.CookiesListener;
import unnamed.Factory;
import dagger.internal.Provider;
import unnamed.UserInfoService;

public final class CriCmpNetworkConfiguration_Factory implements Factory {
  /**
   * The Context comes from whatever binding supplies Context in the graph; this factory does not
   * choose which kind of context it gets.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppHeadersInterceptor> appHeadersInterceptorProvider;

  private final Provider<UserInfoService> userInfoServiceProvider;

  /**
   * Declared as CookiesListener but passed to the cookieJarService constructor parameter.
   * Injection follows the declared type.
   */
  private final Provider<CookiesListener> cookieJarServiceProvider;

  public CriCmpNetworkConfiguration_Factory(Provider<Context> contextProvider,
      Provider<AppHeadersInterceptor> appHeadersInterceptorProvider,
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<CookiesListener> cookieJarServiceProvider) {
    this.contextProvider = contextProvider;
    this.appHeadersInterceptorProvider = appHeadersInterceptorProvider;
    this.userInfoServiceProvider = userInfoServiceProvider;
    this.cookieJarServiceProvider = cookieJarServiceProvider;
  }

  @Override
  public CriCmpNetworkConfiguration get() {
    return newInstance(contextProvider.get(), appHeadersInterceptorProvider.get(), userInfoServiceProvider.get(), cookieJarServiceProvider.get());
  }

  public static CriCmpNetworkConfiguration_Factory create(Provider<Context> contextProvider,
      Provider<AppHeadersInterceptor> appHeadersInterceptorProvider,
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<CookiesListener> cookieJarServiceProvider) {
    return new CriCmpNetworkConfiguration_Factory(contextProvider, appHeadersInterceptorProvider, userInfoServiceProvider, cookieJarServiceProvider);
  }

  public static CriCmpNetworkConfiguration newInstance(Context context,
      AppHeadersInterceptor appHeadersInterceptor, UserInfoService userInfoService,
      CookiesListener cookieJarService) {
    // A new configuration object is built on each call, with no null checks on the four inputs.
    return new CriCmpNetworkConfiguration(context, appHeadersInterceptor, userInfoService, cookieJarService);
  }
}
