package unnamed;

import android.content.Context;

/**
 * Creates a new AppVersionProvider on each get(), using freshly provided dependencies.
 */
public final class AppVersionProviderFactory implements Provider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<DefaultStorageService> storageServiceProvider;

    public AppVersionProviderFactory(InstanceProvider<Context> contextProvider, InstanceProvider<DefaultStorageService> storageServiceProvider) {
        this.contextProvider = contextProvider;
        this.storageServiceProvider = storageServiceProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        DefaultStorageService storageService = storageServiceProvider.get();
        AppVersionProvider provider = new AppVersionProvider(context, storageService);
        return provider;
    }
}
