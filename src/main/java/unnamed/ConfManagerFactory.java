/*
 * The constructor Java picks fixes id. A first argument typed Provider2 selects the second
 * constructor (id 1); anything else, such as the ConfModule, selects the first (id 0).
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.configuration.ConfModule;
import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0 (module constructor): the provideConfManager binding of ConfModule; 1: a new
 * GoogleAdsConfigurationImpl.
 */
public final class ConfManagerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Fixed at construction to 0 or 1, so get always takes one of the two cases.
     */
    public final int id;

    public ConfManagerFactory(Object arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = 0;
    }

    public ConfManagerFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = 1;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // Gathers a configuration provider, an updater and a manager, hands them to the
                // module and null-checks the result, which throws if the module gives null.
                Object provided = ((ConfModule) arg0).provideConfManager((ConfigurationProvider2) ((Provider2) arg1).get(), (ConfigUpdater) ((Provider2) arg2).get(), (ConfigurationManager) ((Provider2) arg3).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                // All four fields are providers here and are asked again on every get, so each
                // call builds a new GoogleAdsConfigurationImpl.
                return new GoogleAdsConfigurationImpl((ConfManager) ((Provider2) arg0).get(), (DebugSettingsService) ((Provider2) arg1).get(), (CmpService) ((Provider2) arg2).get(), (Consentable) ((Provider2) arg3).get());
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
