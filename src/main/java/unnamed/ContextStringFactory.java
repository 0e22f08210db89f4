/*
 * Returns the ContextModule's provideAppPackageName result on each get(). id must be 0 and arg0 a
 * ContextModule, or get() throws AssertionError or ClassCastException.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.ContextModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideAppPackageName binding of ContextModule.
 */
public final class ContextStringFactory implements Factory {
    public final Object arg0;
    public final int id;

    public ContextStringFactory(Object arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((ContextModule) arg0).provideAppPackageName();
                // A null from the module throws NullPointerException here.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
