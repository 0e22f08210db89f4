package unnamed;

import com.evdarix.courrierinternationallemag.features.prefetch.di.PrefetchModule;

public final class PrefetchModuleFactory implements InstanceFactory {
    public final PrefetchModule module;

    public final Provider2<StringStore> stringStoreProvider;

    public final Provider2<NetworkBuilderService> networkBuilderServiceProvider;

    public final Provider2<JsonMapper> jsonMapperProvider;

    public final Provider2<ErrorBuilder> errorBuilderProvider;

    public PrefetchModuleFactory(PrefetchModule module, Provider2<StringStore> stringStoreProvider,
                                 Provider2<NetworkBuilderService> networkBuilderServiceProvider, Provider2<JsonMapper> jsonMapperProvider,
                                 Provider2<ErrorBuilder> errorBuilderProvider) {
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
        JsonMapper jsonMapper = jsonMapperProvider.get();
        ErrorBuilder errorBuilder = errorBuilderProvider.get();
        // Each get asks the module for a new instance from fresh dependencies.
        AnalyticsCallbacks callbacks = module.providePrefetchWebviewService(stringStore, networkBuilderService,
                jsonMapper, errorBuilder);
        ProvisionChecks.check(callbacks);
        return callbacks;
    }
}
