/*
 * Supplies the cookie cache service from CookieModule on request. get() pulls a storage service
 * and a cookie serializer from the two providers, passes them to the module and rejects a null
 * result. Nothing is kept between calls, so each get() calls the module again.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.cookies.CookieModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideCookiesCacheService binding of CookieModule.
 */
public final class CookiesRepositoryFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int id;

    public CookiesRepositoryFactory(Object arg0, Provider2 arg1, Provider2 arg2, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Only id 0 is handled. Any other id reaches the default branch and throws an
        // AssertionError carrying that id, so a bad id fails on the first get(), not in the
        // constructor.
        switch (this.id) {
            case 0: {
                // The fields are typed Object and are cast only here. A module or provider of the
                // wrong type therefore fails with ClassCastException at get() time.
                Object provided = ((CookieModule) arg0).provideCookiesCacheService((DefaultStorageService) ((Provider2) arg1).get(), (CookieSerializer) ((Provider2) arg2).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
