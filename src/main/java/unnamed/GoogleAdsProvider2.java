/*
 * Factory that, on every get, fetches a GoogleAdsWebViewRegistrar from the parameter provider,
 * passes it to the module's provideGoogleAdsServiceD and returns the resulting
 * WebViewConfigurator.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

public final class GoogleAdsProvider2 implements Factory {

    public final GoogleAdsModule module;
    public final Provider2 parameterProvider;

    public GoogleAdsProvider2(GoogleAdsModule googleAdsModule, Provider2 provider) {
        this.module = googleAdsModule;
        this.parameterProvider = provider;
    }

    @Override
    public final Object get() {
        GoogleAdsWebViewRegistrar googleAdsWebViewRegistrar = (GoogleAdsWebViewRegistrar) parameterProvider.get();
        WebViewConfigurator provideGoogleAdsServiceD = module.provideGoogleAdsServiceD(googleAdsWebViewRegistrar);
        // A null from the module makes dagger's checkNotNull throw NullPointerException here,
        // instead of reaching the caller.
        Preconditions.checkNotNull(provideGoogleAdsServiceD);
        return provideGoogleAdsServiceD;
    }

}
