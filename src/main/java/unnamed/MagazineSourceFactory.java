/*
 * Uses the same switching pattern with two stored arguments, but here the caller picks the id. Id
 * 1 passes one provider's value to the module; id 0 builds a registrar from two providers. Nothing
 * checks that the id matches the constructor used.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.magazine.MagazineModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideMagazineConfiguration binding of MagazineModule; 0: a new
 * GoogleAdsWebViewRegistrar.
 */
public final class MagazineSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * Meant for id 1: arg0 is the MagazineModule and arg1 gives the TwipeConfigurationProvider.
     */
    public MagazineSourceFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    /**
     * Meant for id 0, where both arguments are providers. Paired with id 1, the cast of arg0 to
     * MagazineModule fails inside get().
     */
    public MagazineSourceFactory(Provider2 arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((MagazineModule) arg0).provideMagazineConfiguration$courrierinternationallemag((TwipeConfigurationProvider) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                return new GoogleAdsWebViewRegistrar((GoogleAdsConfiguration) ((Provider2) arg0).get(), (Consentable) ((Provider2) arg1).get());
            }
            default:
                // Any id other than 0 or 1 is accepted by the constructor and fails only on the
                // first get().
                throw new AssertionError(this.id);
        }
    }
}
