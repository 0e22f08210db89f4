/*
 * Provides an AdsInterstitialService: each get() fetches the current AdsConfiguration from the
 * dependency, has the module build a service from it, hands that service to ji0.c, then returns
 * it.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

public final class GoogleAdsProvider implements ck0 {

    public final GoogleAdsModule module;
    public final AdsConfigurationProvider dependency;

    public GoogleAdsProvider(GoogleAdsModule module, AdsConfigurationProvider dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        AdsConfiguration settings = (AdsConfiguration) this.dependency.get();
        AdsInterstitialService adsInterstitialService = this.module.provideAdsInterstitialService(settings);
        ji0.c(adsInterstitialService);
        return adsInterstitialService;
    }
}
