/*
 * One provider class serves two bindings, picked by the id stored at construction. Id 0 gives an
 * AnalyticsTrackerImpl built from a dispatcher provider and a configuration manager. Id 2 gives
 * the SettingsModule helper built from a ContextWrapper2. The meaning of arg0 depends on the id: a
 * provider for 0, the module instance for 2.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.settings.di.SettingsModule;
import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: a new AnalyticsTrackerImpl; 2: the provideHelper binding of SettingsModule.
 */
public final class EnvironmentFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public EnvironmentFactory(Provider2 arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    /**
     * Java picks this overload when arg0 is not statically a Provider2, as with the SettingsModule
     * instance that case 2 casts to.
     */
    public EnvironmentFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                return new AnalyticsTrackerImpl((CoroutinesDispatcherProvider) ((Provider2) arg0).get(), (ConfManager) ((Provider2) arg1).get());
            }
            case 2: {
                // A null from the module becomes a NullPointerException here.
                Object provided = ((SettingsModule) arg0).provideHelper((ContextWrapper2) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // Any other id fails at once, with the id as the error's message.
                throw new AssertionError(this.id);
        }
    }
}
