package unnamed;

import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

/**
 * One factory class that serves two bindings, selected by type. The module and provider must match
 * the chosen type, or the casts in get() will fail.
 */
public final class ModuleProviderOne implements Factory {
    public final int type;
    public final Object module;
    public final Factory provider;

    public ModuleProviderOne(Object module, Factory factory, int type) {
        this.type = type;
        this.module = module;
        this.provider = factory;
    }

    @Override
    public final Object get() {
        // Type 0 needs an AppModule and a WebviewEnvironmentProvider. Any other type needs a
        // GoogleAdsModule.
        switch (this.type) {
            case 0:
                WebviewEnvironment environment = (WebviewEnvironment) ((WebviewEnvironmentProvider) this.provider).get();
                WebviewServiceConfiguration webviewConfiguration = ((AppModule) this.module).provideWebviewServiceConfiguration(environment);
                // A null result from the module is passed to checkNotNull before it is handed out.
                ProviderChecks.checkNotNull(webviewConfiguration);
                return webviewConfiguration;
            default:
                GoogleAdsSettings settings = (GoogleAdsSettings) this.provider.get();
                ActiveCoroutineScope adsConfiguration = ((GoogleAdsModule) this.module).provideGoogleAdsConfiguration(settings);
                ProviderChecks.checkNotNull(adsConfiguration);
                return adsConfiguration;
        }
    }
}
