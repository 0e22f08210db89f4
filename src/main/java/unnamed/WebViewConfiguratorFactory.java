package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

/**
 * Provider of the component graph that hands out the provideGoogleAdsServiceD binding of
 * GoogleAdsModule, built on each get().
 */
public final class WebViewConfiguratorFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public WebViewConfiguratorFactory(GoogleAdsModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((GoogleAdsModule) arg0).provideGoogleAdsServiceD((GoogleAdsWebViewRegistrar) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
