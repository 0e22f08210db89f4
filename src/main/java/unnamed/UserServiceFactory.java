/*
 * Dependency-injection factory that builds a FavoritesExporter on every get call. It asks the
 * Moshi, Context and Consentable providers in turn and hands their values to the module's
 * provideFavoritesLocalDatasource.
 */
package unnamed;

import dagger.internal.Provider;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import android.content.Context;

import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

public final class UserServiceFactory implements Factory {
  public final UserServiceModule module;

  public final Provider<Moshi> sessionProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Consentable> dataProvider;

  public UserServiceFactory(UserServiceModule module, Provider<Moshi> sessionProvider,
                            Provider<Context> contextProvider, Provider<Consentable> dataProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public final Object get() {
    Moshi session = sessionProvider.get();
    Context context = contextProvider.get();
    Consentable data = dataProvider.get();
    FavoritesExporter exporter = module.provideFavoritesLocalDatasource(session, context, data);
    // Dagger's checkNotNull throws NullPointerException when the module returns null, so get never
    // yields null.
    Preconditions.checkNotNull(exporter);
    return exporter;
  }
}
