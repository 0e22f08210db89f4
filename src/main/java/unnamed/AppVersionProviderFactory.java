/*
 * Factory that builds an AppVersionProvider on each get call from whatever context and storage
 * service its two providers return at that moment; nothing is cached, so every call yields a new
 * instance.
 */
package unnamed;

import android.content.Context;

public final class AppVersionProviderFactory implements Factory {
    public final Provider2<Context> contextProvider;
    public final Provider2<DefaultStorageService> storageServiceProvider;

    public AppVersionProviderFactory(Provider2<Context> contextProvider, Provider2<DefaultStorageService> storageServiceProvider) {
        this.contextProvider = contextProvider;
        this.storageServiceProvider = storageServiceProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        DefaultStorageService storageService = storageServiceProvider.get();
        return new AppVersionProvider(context, storageService);
    }
}
