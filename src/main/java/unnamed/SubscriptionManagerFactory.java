/*
 * Provider that picks one of two module bindings from the module's class; each get() resolves
 * three providers and calls the module again.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SubscriptionServiceModule;
import com.evdarix.courrierinternationallemag.features.settings.di.UserServiceModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * the module passed in: the provideProductsService binding of SubscriptionServiceModule, or the
 * provideInternalFavoritesService binding of UserServiceModule.
 */
public final class SubscriptionManagerFactory implements Factory {
    /**
     * The module instance; its class alone sets id, and the meaning of arg1 to arg3 follows from
     * it.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int id;

    public SubscriptionManagerFactory(Object arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        // A SubscriptionServiceModule gives 0; anything else gives 1 and is cast to
        // UserServiceModule in get(), so another type fails there.
        this.id = arg0 instanceof SubscriptionServiceModule ? 0 : 1;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // For this binding arg1 to arg3 are the ad manager, web view config and consent
                // providers; for id 1 they are the favourites exporter, the repository and the
                // user info.
                Object provided = ((SubscriptionServiceModule) arg0).provideProductsService((AdManager) ((Provider2) arg1).get(), (WebviewConfig) ((Provider2) arg2).get(), (Consentable) ((Provider2) arg3).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((UserServiceModule) arg0).provideInternalFavoritesService((FavoritesExporter) ((Provider2) arg1).get(), (FavoriteRepository) ((Provider2) arg2).get(), (UserInfoService) ((Provider2) arg3).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // Unreachable while the constructor sets only 0 or 1.
                throw new AssertionError(this.id);
        }
    }
}
