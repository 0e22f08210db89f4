/*
 * There is no id here: every get() fetches the AdsInterstitialServiceImpl from arg1, passes it to
 * the module's B binding and returns the result after Dagger's null check.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideGoogleAdsServiceB binding of GoogleAdsModule.
 */
public final class InterstitialAdDisplayerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    /**
     * arg0 is typed Object but must be a GoogleAdsModule, or get() throws ClassCastException.
     */
    public InterstitialAdDisplayerFactory(Object arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((GoogleAdsModule) arg0).provideGoogleAdsServiceB((AdsInterstitialServiceImpl) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
