/*
 * Factory whose kind chooses the module method that get calls. Kind 0 treats the module as the
 * editorial configuration module and returns its source factory. Any other kind treats it as the
 * settings configuration module and returns its scheme service. Either result passes a not-null
 * check before it is returned.
 */
package unnamed;

import fr.torralio.editorial.di.module.LMDEditorialModuleConfigurationModule;
import fr.torralio.settings.di.module.SettingsConfigurationModule;

public final class ConfigurationModuleProvider
        implements Factory {
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                SourceFactory sourceFactory = ((LMDEditorialModuleConfigurationModule) module).provideSourceFactory();
                ProvisionChecks.checkNotNull(sourceFactory);
                return sourceFactory;
            // Every kind but 0 lands here, so an editorial module paired with kind 1 fails with
            // ClassCastException.
            default:
                SettingsSchemeService settingsSchemeService = ((SettingsConfigurationModule) module).getSettingsSchemeService();
                ProvisionChecks.checkNotNull(settingsSchemeService);
                return settingsSchemeService;
        }
    }

    public final Object module;
    public final int kind;

    public ConfigurationModuleProvider(Object module, int kind) {
        this.kind = kind;
        this.module = module;
    }
}
