/*
 * Adapts the app's CriCmpModuleNavigator into the CmpModuleNavigator type through
 * CmpModule.provideCmpModuleNavigator. get() fetches the navigator from its provider and calls the
 * static method, which delegates to the module and requires a non-null result. The display helper
 * factory takes this CmpModuleNavigator type as its third input.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import fr.torralio.cmp.CmpModuleNavigator;

import unnamed.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmpModule_ProvideCmpModuleNavigatorFactory implements Factory {
  private final CmpModule module;

  private final Provider<CriCmpModuleNavigator> cmpModuleNavigatorProvider;

  public CmpModule_ProvideCmpModuleNavigatorFactory(CmpModule module,
      Provider<CriCmpModuleNavigator> cmpModuleNavigatorProvider) {
    this.module = module;
    this.cmpModuleNavigatorProvider = cmpModuleNavigatorProvider;
  }

  @Override
  public CmpModuleNavigator get() {
    return provideCmpModuleNavigator(module, cmpModuleNavigatorProvider.get());
  }

  public static CmpModule_ProvideCmpModuleNavigatorFactory create(CmpModule module,
      Provider<CriCmpModuleNavigator> cmpModuleNavigatorProvider) {
    return new CmpModule_ProvideCmpModuleNavigatorFactory(module, cmpModuleNavigatorProvider);
  }

  public static CmpModuleNavigator provideCmpModuleNavigator(CmpModule instance,
      CriCmpModuleNavigator criCmpModuleNavigator) {
    CmpModuleNavigator provided = instance.provideCmpModuleNavigator(criCmpModuleNavigator);
    // Fails fast with a NullPointerException if the navigator is null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
