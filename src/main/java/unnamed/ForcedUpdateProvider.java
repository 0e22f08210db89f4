/*
 * Dagger-style factory that builds the forced-update preferences store. On each get it asks the
 * storage service provider for a DefaultStorageService, hands it to the module, and checks the
 * result is not null before returning it.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

public final class ForcedUpdateProvider
implements Factory {
    public final Provider2<DefaultStorageService> storageServiceProvider;
    public final ForcedUpdateModule module;

    public ForcedUpdateProvider(ForcedUpdateModule forcedUpdateModule, Provider2<DefaultStorageService> storageServiceProvider) {
        this.module = forcedUpdateModule;
        this.storageServiceProvider = storageServiceProvider;
    }

    @Override
    public final Object get() {
        // A fresh request goes to the provider on every call, and nothing is cached in this class.
        DefaultStorageService storageService = this.storageServiceProvider.get();
        IncentiveToUpdateDateStore preferences = this.module.provideForcedUpdatePreferences(storageService);
        Preconditions.checkNotNull(preferences);
        return preferences;
    }
}
