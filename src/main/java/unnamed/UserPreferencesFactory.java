/*
 * get() reads the one provider and passes its value to whichever module the id selects. The id is
 * checked only when get() runs, not when the factory is built.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideUserPreferences binding of UserModule; 0: the provideContactDataConfiguration
 * binding of AppModule.
 */
public final class UserPreferencesFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * Any id other than 0 or 1 is accepted here and then fails with AssertionError on the first
     * get().
     */
    public UserPreferencesFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        // arg0 must be the module of the selected binding; otherwise the cast throws
        // ClassCastException.
        switch (this.id) {
            case 1: {
                Object provided = ((UserModule) arg0).provideUserPreferences((UserSession) ((Provider2) arg1).get());
                // This throws if the module returned null.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                Object provided = ((AppModule) arg0).provideContactDataConfiguration((ContactDataConfigurationImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
