/*
 * Provider that serves one of two bindings, chosen by id. It takes a value from another provider
 * and asks a module to build a store from it.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserModule;

public final class ProviderFactory2 implements ValueProvider {
    public final int id;
    public final Object module;
    public final ValueProvider preferencesStoreProvider;

    public ProviderFactory2(Object obj, ValueProvider provider, int id) {
        this.id = id;
        this.module = obj;
        this.preferencesStoreProvider = provider;
    }

    @Override
    public final Object get() {
        // With id 0 the module must be an AppModule and the provider a SessionProvider. Any other
        // id needs a UserModule and a SettingsProvider, or the casts throw ClassCastException.
        switch (this.id) {
            case 0: {
                // Each get queries the upstream provider and asks the module for a store again.
                SessionConfig sessionConfig = (SessionConfig) ((SessionProvider) this.preferencesStoreProvider).get();
                UserPreferencesStore preferencesStore = ((AppModule) this.module).provideUserPreferences(sessionConfig);
                // The store passes through NullChecks.checkNotNull before it is returned.
                NullChecks.checkNotNull(preferencesStore);
                return preferencesStore;
            }
            default: {
                UserSettings userSettings = (UserSettings) ((SettingsProvider) this.preferencesStoreProvider).get();
                UserSettingsStore settingsStore = ((UserModule) this.module).provideUserSettingsStore(userSettings);
                NullChecks.checkNotNull(settingsStore);
                return settingsStore;
            }
        }
    }
}
