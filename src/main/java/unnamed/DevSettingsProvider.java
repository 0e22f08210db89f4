/*
 * Factory that returns the dev settings module's configuration repository. A Dagger not-null check
 * rejects a null result first.
 */
package unnamed;

import fr.torralio.uikit.debug.di.DevSettingsModule;

public final class DevSettingsProvider
        implements Factory {
    @Override
    public final Object get() {
        ABTestingRepository configuration = module.getConfiguration();
        dagger.internal.Preconditions.checkNotNull(configuration);
        return configuration;
    }

    public final DevSettingsModule module;
    public DevSettingsProvider(DevSettingsModule module) {
        this.module = module;
    }
}
