/*
 * Depending on the id fixed at construction, each get call builds either an AnalyticsService from
 * the module, rejected if null, or a new NotificationChannelCreator around a freshly fetched
 * Context.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;

import fr.torralio.editorial.di.module.LMDAnalyticsModule;

/**
 * Id 0 expects an LMDAnalyticsModule in arg0. Any other id expects a Provider2 yielding a
 * Context.
 */
public final class AnalyticsProviderFactory implements Factory {
  public final int id;

  public final Object arg0;

  public AnalyticsProviderFactory(Object arg0, int paramInt) {
    this.id = paramInt;
    this.arg0 = arg0;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0: {
        AnalyticsService analyticsService = ((LMDAnalyticsModule) this.arg0).getAnalyticsEmbeddedContentDataSource();
        Preconditions.checkNotNullFromProvides(analyticsService);
        return analyticsService;
      }
      default: {
        // The Context is fetched from the provider again on every get call, so each call yields a
        // separate creator.
        Context context = ((Context) (((Provider2) this.arg0).get()));
        return new NotificationChannelCreator(context);
      }
    }
  }

}
