package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.features.googleads.GoogleAdsModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideSavedInstanceDataRepository binding of AppModule; 1: the provideGoogleAdsCallback
 * binding of GoogleAdsModule.
 */
public final class StateSaverFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public StateSaverFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((AppModule) arg0).provideSavedInstanceDataRepository((BundleStateStore) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((GoogleAdsModule) arg0).provideGoogleAdsCallback((GoogleAdsActivityCallbackImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
