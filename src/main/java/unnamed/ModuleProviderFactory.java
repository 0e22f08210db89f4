/*
 * Builds one of three module-provided objects, chosen by the id fixed at construction, from a
 * module in arg0 and a dependency fetched from arg1. Id 0 turns an AppVisibilityHelperImpl into an
 * AppVisibilityHelper, id 1 turns a Context into a cache File, and any other id turns an
 * IncentiveToUpdateDateStore into ForcedUpdatePreferences; each result is checked for null before
 * it is returned.
 */
package unnamed;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

import com.evdarix.courrierinternationallemag.di.module.CacheModule;
import com.evdarix.courrierinternationallemag.features.navigation.AppVisibilityHelperImpl;
import com.evdarix.courrierinternationallemag.features.navigation.di.AppVisibilityModule;
import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

import fr.torralio.foundation.visibility.AppVisibilityHelper;

import java.io.File;

public final class ModuleProviderFactory implements Factory {
  public final Object arg0;

  public final Provider2 arg1;

  public final int id;

  /**
   * arg0 and arg1 must have the module and provider types that match id, since get casts them
   * without checking.
   */
  public ModuleProviderFactory(Object arg0, Provider2 arg1,
      int id) {
    this.id = id;
    this.arg0 = arg0;
    this.arg1 = arg1;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0: {
        // Here arg1 is cast to dagger's Provider, and in the default branch to
        // ForcedUpdateProvider, so the object passed must be of that type as well as a Provider2.
        AppVisibilityHelperImpl appVisibilityHelperImpl = ((AppVisibilityHelperImpl) (((Provider)this.arg1).get()));
        AppVisibilityHelper appVisibilityHelper = ((AppVisibilityModule)this.arg0).provideAppVisibilityHelper(appVisibilityHelperImpl);
        Preconditions.checkNotNullFromProvides(appVisibilityHelper);
        return appVisibilityHelper;
      }
      case 1: {
        Context context = ((Context) (this.arg1.get()));
        File file = ((CacheModule)this.arg0).provideCacheDir(context);
        Preconditions.checkNotNullFromProvides(file);
        return file;
      }
      default: {
        IncentiveToUpdateDateStore incentiveToUpdateDateStore = ((IncentiveToUpdateDateStore) (((ForcedUpdateProvider)this.arg1).get()));
        ForcedUpdatePreferences dateAccessor = ((ForcedUpdateModule)this.arg0).bindPreferences(incentiveToUpdateDateStore);
        Preconditions.checkNotNullFromProvides(dateAccessor);
        return dateAccessor;
      }
    }
  }
}
