/*
 * One class serves two bindings, picked by the id fixed at construction. Depending on the id, arg0
 * is cast to SettingsModule or to FakeModule, and arg1 is resolved as an AppVarsConfigurationImpl
 * or as a Consentable.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.di.module.FakeModule;
import com.evdarix.courrierinternationallemag.features.settings.di.SettingsModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideConfiguration binding of SettingsModule; 0: the provideFakeErrorBuilder binding of
 * FakeModule.
 */
public final class SettingsAppVarsFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public SettingsAppVarsFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Any id other than 0 and 1 throws an AssertionError carrying the id.
        switch (this.id) {
            case 1: {
                // For id 1, arg0 must be a SettingsModule and arg1 a provider of
                // AppVarsConfigurationImpl, such as SettingsAppVarsSourceFactory.
                Object provided = ((SettingsModule) arg0).provideConfiguration((AppVarsConfigurationImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                // For id 0, arg0 must be a FakeModule and arg1 a provider of Consentable; a
                // mismatch throws ClassCastException.
                Object provided = ((FakeModule) arg0).provideFakeErrorBuilder((Consentable) ((Provider2) arg1).get());
                // A null from either module method throws instead of being returned.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
