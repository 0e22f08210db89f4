/*
 * Supplies RequestConfiguration objects through the InstanceFactory get() contract. get() asks
 * each provider held since construction for its current value and passes the cache store, context,
 * header interceptor, user info service and cookies listener to the RequestConfiguration
 * constructor in that order.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a new RequestConfiguration on each call, taking every dependency from its provider at that
 * moment.
 */
public final class RequestConfigurationFactory implements InstanceFactory {
  /**
   * Unlike the other four dependencies, this is not a Provider2 and its value needs a cast.
   */
  public final CacheSource cacheSource;

  public final Provider2<Context> contextProvider;

  public final Provider2<AppHeadersInterceptor> appHeadersInterceptorProvider;

  public final Provider2<UserInfoService> userInfoServiceProvider;

  public final Provider2<CookiesListener> cookiesListenerProvider;

  /**
   * The providers arrive as raw Provider2 and are stored in typed fields without a check. A
   * provider yielding the wrong type therefore fails only inside get(), with a ClassCastException
   * when its value is assigned.
   */
  public RequestConfigurationFactory(CacheSource cacheSource, Provider2 contextProvider, Provider2 appHeadersInterceptorProvider, Provider2 userInfoServiceProvider, Provider2 cookiesListenerProvider) {
    this.cacheSource = cacheSource;
    this.contextProvider = contextProvider;
    this.appHeadersInterceptorProvider = appHeadersInterceptorProvider;
    this.userInfoServiceProvider = userInfoServiceProvider;
    this.cookiesListenerProvider = cookiesListenerProvider;
  }

  @Override
  public Object get() {
    // cacheSource must yield a CacheStore, or the cast throws.
    CacheStore cacheStore = (CacheStore) cacheSource.get();
    Context context = contextProvider.get();
    AppHeadersInterceptor appHeadersInterceptor = appHeadersInterceptorProvider.get();
    UserInfoService userInfoService = userInfoServiceProvider.get();
    CookiesListener cookiesListener = cookiesListenerProvider.get();
    return new RequestConfiguration(cacheStore, context, appHeadersInterceptor, userInfoService, cookiesListener);
  }
}
