/*
 * Factory whose type picks one of two configurations. get() takes the provider's current value and
 * passes it to the module's provide method. It then checks the result with dagger's
 * Preconditions.checkNotNull, so a null result throws NullPointerException instead of being
 * returned.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

public final class ModuleProviderOne implements Factory {
    public final int type;
    public final Object module;
    public final Provider2 provider;

    public ModuleProviderOne(Object module, Provider2 factory, int type) {
        this.type = type;
        this.module = module;
        this.provider = factory;
    }

    @Override
    public final Object get() {
        // Type 0 needs an AppModule and a provider of its impl. Any other type needs a
        // GoogleAdsModule.
        switch (this.type) {
            case 0:
                // The provider's value is cast here, so for type 0 it must be a
                // WebviewServiceConfigurationImpl.
                WebviewServiceConfigurationImpl environment = (WebviewServiceConfigurationImpl) this.provider.get();
                WebviewServiceConfiguration webviewConfiguration = ((AppModule) this.module).provideWebviewServiceConfiguration(environment);
                Preconditions.checkNotNull(webviewConfiguration);
                return webviewConfiguration;
            default:
                // Every type other than 0 lands here and needs a GoogleAdsConfigurationImpl from
                // the provider.
                GoogleAdsConfigurationImpl settings = (GoogleAdsConfigurationImpl) this.provider.get();
                GoogleAdsConfiguration adsConfiguration = ((GoogleAdsModule) this.module).provideGoogleAdsConfiguration(settings);
                Preconditions.checkNotNull(adsConfiguration);
                return adsConfiguration;
        }
    }
}
