/*
 * On each get, resolves its four providers and asks PrefetchModule to build the prefetch webview
 * service from them. The module's result goes through ProvidedChecks.requireProvided before it is
 * returned.
 */
package unnamed;

import com.squareup.moshi.Moshi;

import com.evdarix.courrierinternationallemag.features.prefetch.di.PrefetchModule;

public final class PrefetchModuleFactory implements Factory {
    public final PrefetchModule module;

    public final Provider2<StringStore> stringStoreProvider;

    public final Provider2<NetworkBuilderService> networkBuilderServiceProvider;

    public final Provider2<Moshi> jsonMapperProvider;

    /**
     * Supplies the Consentable value handed to the module as its last argument.
     */
    public final Provider2<Consentable> errorBuilderProvider;

    public PrefetchModuleFactory(PrefetchModule module, Provider2<StringStore> stringStoreProvider,
                                 Provider2<NetworkBuilderService> networkBuilderServiceProvider, Provider2<Moshi> jsonMapperProvider,
                                 Provider2<Consentable> errorBuilderProvider) {
        this.module = module;
        this.stringStoreProvider = stringStoreProvider;
        this.networkBuilderServiceProvider = networkBuilderServiceProvider;
        this.jsonMapperProvider = jsonMapperProvider;
        this.errorBuilderProvider = errorBuilderProvider;
    }

    @Override
    public final Object get() {
        StringStore stringStore = stringStoreProvider.get();
        NetworkBuilderService networkBuilderService = networkBuilderServiceProvider.get();
        Moshi jsonMapper = jsonMapperProvider.get();
        Consentable errorBuilder = errorBuilderProvider.get();
        // Arguments follow the order providePrefetchWebviewService declares: string store, network
        // service, Moshi, Consentable.
        AnalyticsCallbacks callbacks = module.providePrefetchWebviewService(stringStore, networkBuilderService,
                jsonMapper, errorBuilder);
        ProvidedChecks.requireProvided(callbacks);
        return callbacks;
    }
}
