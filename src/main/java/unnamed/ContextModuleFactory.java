/*
 * Returns the ContextModule's provideContext result on each get(). id must be 0 and arg0 a
 * ContextModule, or get() throws AssertionError or ClassCastException.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.ContextModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideContext binding of ContextModule.
 */
public final class ContextModuleFactory implements Factory {
    public final Object arg0;
    public final int id;

    public ContextModuleFactory(Object arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((ContextModule) arg0).provideContext();
                // A null from the module throws NullPointerException here.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
