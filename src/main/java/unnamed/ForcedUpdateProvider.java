package unnamed;

import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

public final class ForcedUpdateProvider
implements InstanceFactory {
    public final InstanceProvider<DefaultStorageService> storageServiceProvider;
    public final ForcedUpdateModule module;

    public ForcedUpdateProvider(ForcedUpdateModule forcedUpdateModule, InstanceProvider<DefaultStorageService> storageServiceProvider) {
        this.module = forcedUpdateModule;
        this.storageServiceProvider = storageServiceProvider;
    }

    @Override
    public final Object get() {
        // The storage service is fetched on each get(), so every call asks the module for a new
        // preferences instance.
        DefaultStorageService storageService = this.storageServiceProvider.get();
        ForcedUpdatePreferences preferences = this.module.provideForcedUpdatePreferences(storageService);
        // A null from the module fails here instead of reaching the injection site.
        NullChecks.checkNotNull(preferences);
        return preferences;
    }
}
