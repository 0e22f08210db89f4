/*
 * Returns one of two configuration objects, chosen by the id given at construction: id 0 returns
 * the scheme service from an LMDEditorialModuleConfigurationModule, and any other id returns the
 * webview config from a SettingsConfigurationModule.
 */
package unnamed;

import dagger.internal.Preconditions;

import fr.torralio.editorial.di.module.LMDEditorialModuleConfigurationModule;
import fr.torralio.settings.di.module.SettingsConfigurationModule;

public final class ConfigurationProviderFactory implements Provider {
  public final int id;

  public final Object arg0;

  /**
   * arg0 must be the module type that matches id, or get throws ClassCastException.
   */
  public ConfigurationProviderFactory(Object arg0, int paramInt) {
    this.id = paramInt;
    this.arg0 = arg0;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0: {
        LmdEditorialSchemeService lmdEditorialSchemeService = ((LMDEditorialModuleConfigurationModule) this.arg0).provideSchemeService();
        Preconditions.checkNotNullFromProvides(lmdEditorialSchemeService);
        return lmdEditorialSchemeService;
      }
      default: {
        WebviewConfig webviewConfig = ((SettingsConfigurationModule) this.arg0).provideWebviewConfig();
        Preconditions.checkNotNullFromProvides(webviewConfig);
        return webviewConfig;
      }
    }
  }
}
