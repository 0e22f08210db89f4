/*
 * Picks one of two module bindings by id: get() fetches the dependency from the arg1 provider,
 * hands it to the module method on arg0 and returns the result after a null check. arg0 is typed
 * Object and must hold a ConfModule for id 0 and a CriFentenoModule for id 1. A module that does
 * not match its id fails with ClassCastException at the first get(), and an unknown id fails with
 * AssertionError.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.configuration.ConfModule;
import com.evdarix.courrierinternationallemag.features.fenteno.CriFentenoModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideConfParser binding of ConfModule; 1: the provideFentenoConfiguration binding of
 * CriFentenoModule.
 */
public final class ConfigParserFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public ConfigParserFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((ConfModule) arg0).provideConfParser((ConfigurationJsonAdapter) ((Provider2) arg1).get());
                // Throws NullPointerException when the module returned null, so a missing binding
                // fails here rather than where it is used.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((CriFentenoModule) arg0).provideFentenoConfiguration((AppConfigImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
