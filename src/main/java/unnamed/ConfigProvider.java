/*
 * Provider whose id selects one of two services. Id 0 reads the user settings service from an
 * editorial configuration module, and any other id reads the webview service from a settings
 * configuration module.
 */
package unnamed;

import dagger.internal.Preconditions;

import fr.torralio.editorial.di.module.LMDEditorialModuleConfigurationModule;
import fr.torralio.settings.di.module.SettingsConfigurationModule;

public final class ConfigProvider implements Provider {
    public final int id;
    public final Object module;
    public ConfigProvider(Object module, int id) {
        this.id = id;
        this.module = module;
    }
    @Override
    public final Object get() {
        // The module object must match the branch chosen by the id, or the cast throws
        // ClassCastException; a null service makes checkNotNull throw.
        switch (this.id) {
            case 0:
                LMDEditorialModuleConfigurationModule configurationModule = (LMDEditorialModuleConfigurationModule)this.module;
                UserSettingsService userSettingsService = configurationModule.getUserSettingsService();
                Preconditions.checkNotNull(userSettingsService);
                return userSettingsService;
            default:
                SettingsConfigurationModule settingsModule = (SettingsConfigurationModule)this.module;
                WebviewService webviewService = settingsModule.getWebviewService();
                Preconditions.checkNotNull(webviewService);
                return webviewService;
        }
    }
}
