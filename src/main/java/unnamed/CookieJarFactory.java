/*
 * Returns the CookieModule's provideCookieJar result on each get(). id must be 0 and arg0 a
 * CookieModule, or get() throws AssertionError or ClassCastException.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.cookies.CookieModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideCookieJar binding of CookieModule.
 */
public final class CookieJarFactory implements Factory {
    public final Object arg0;
    public final int id;

    public CookieJarFactory(Object arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((CookieModule) arg0).provideCookieJar();
                // A null from the module throws NullPointerException here.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
