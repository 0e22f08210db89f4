/*
 * Asks the module, passed last to the constructor, for the receipt check manager on every get().
 * The providers are not used in constructor order: the fourth gives the module configuration, and
 * the first, second and third give the internal user info service, the session storage and the
 * receipt sync service.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideReceiptCheckManager binding of UserServiceModule.
 */
public final class ProductsServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public ProductsServiceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Object arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object get() {
        // The module field is typed Object at construction, so a wrong type fails only here, with
        // a ClassCastException.
        Object provided = ((UserServiceModule) arg4).provideReceiptCheckManager((ModuleConfiguration) ((Provider2) arg3).get(), (InternalUserInfoService) ((Provider2) arg0).get(), (UserSessionStorage) ((Provider2) arg1).get(), (ReceiptSyncService) ((Provider2) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
