/*
 * Builds CriCmpModuleNavigator from a NavigationController through its constructor, with no module
 * step. The navigator factory adapts the result to CmpModuleNavigator, which the display helper
 * factory takes.
 */
package com.evdarix.courrierinternationallemag.features.cmp;

import unnamed.Factory;
import unnamed.NavigationController;
import dagger.internal.Provider;

public final class CriCmpModuleNavigator_Factory implements Factory {
  private final Provider<NavigationController> navigationControllerProvider;

  public CriCmpModuleNavigator_Factory(
      Provider<NavigationController> navigationControllerProvider) {
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public CriCmpModuleNavigator get() {
    return newInstance(navigationControllerProvider.get());
  }

  public static CriCmpModuleNavigator_Factory create(
      Provider<NavigationController> navigationControllerProvider) {
    return new CriCmpModuleNavigator_Factory(navigationControllerProvider);
  }

  public static CriCmpModuleNavigator newInstance(NavigationController navigationController) {
    // Returns a new navigator for each call and does not check the controller for null.
    return new CriCmpModuleNavigator(navigationController);
  }
}
