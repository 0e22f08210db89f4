/*
 * Each get() builds a new value: it reads the four providers first and then calls the module with
 * their results, and nothing here keeps what the module returns. The two layouts put the module at
 * opposite ends of the argument list, so the argument that is not a provider decides which
 * constructor, and so which id, applies.
 */
package unnamed;

import dagger.internal.Preconditions;
import fr.torralio.foundation.network.TokenService;
import android.content.Context;
import com.evdarix.courrierinternationallemag.features.settings.di.ServiceNetworkModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;
import javax.net.ssl.SSLSocketFactory;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0 (ServiceNetworkModule constructor): the provideOkHttpClient binding of ServiceNetworkModule; 1:
 * the provideSilentLoginManager binding of UserServiceModule.
 */
public final class UserApiClientFactory implements Factory {
    /**
     * The fields are untyped so that both argument layouts fit, and get() casts each field to the
     * type its binding needs.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int id;

    public UserApiClientFactory(Object arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.id = 0;
    }

    /**
     * In this layout the module is the last argument, and its parameters are filled from the
     * providers in the order arg3, arg0, arg1, arg2.
     */
    public UserApiClientFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Object arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.id = 1;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((ServiceNetworkModule) arg0).provideOkHttpClient((Context) ((Provider2) arg1).get(), (CookiesListener) ((Provider2) arg2).get(), (SSLSocketFactory) ((Provider2) arg3).get(), (AppHeadersInterceptor) ((Provider2) arg4).get());
                // Dagger's check throws if the module returned null, so a null binding fails here
                // instead of later at a caller.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((UserServiceModule) arg4).provideSilentLoginManager((ModuleConfiguration) ((Provider2) arg3).get(), (CoroutineActionHandler) ((Provider2) arg0).get(), (UserSessionStorage) ((Provider2) arg1).get(), (TokenService) ((Provider2) arg2).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
