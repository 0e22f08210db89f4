/*
 * One factory class serves two bindings, told apart by id. Id 100 builds a new NavigatorImpl from
 * four providers; id 101 calls provideGoogleAdsService on a module with three provided values. The
 * constructor fixes the id, and get() switches on it on every call, fetching fresh values from the
 * providers each time.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * its first constructor: a new NavigatorImpl; its second constructor: the provideGoogleAdsService
 * binding of GoogleAdsModule.
 */
public final class NavigationRouterFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int id;

    public NavigationRouterFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = 100;
    }

    /**
     * Java overload resolution picks the first constructor whenever arg0's static type is
     * Provider2, so a module must be passed under another static type to get id 101.
     */
    public NavigationRouterFactory(Object arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = 101;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 100: {
                return new NavigatorImpl((Context) ((Provider2) arg0).get(), (Consentable) ((Provider2) arg1).get(), (AnalyticsRequestFactory) ((Provider2) arg2).get(), (ItemRegistry) ((Provider2) arg3).get());
            }
            case 101: {
                Object provided = ((GoogleAdsModule) arg0).provideGoogleAdsService((Context) ((Provider2) arg1).get(), (Consentable) ((Provider2) arg2).get(), (GoogleAdsConfiguration) ((Provider2) arg3).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // Reachable only with an id other than the two the constructors set.
                throw new AssertionError(this.id);
        }
    }
}
