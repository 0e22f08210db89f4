/*
 * Four provider slots serve two bindings chosen by id; the same slot holds a different type per
 * case, so the casts in get() must match the id given at construction.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: a new ConsentInitializer; 1: a new DeeplinkHandler.
 */
public final class AnalyticsCallbacksFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int id;

    public AnalyticsCallbacksFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // Case 0 reads the slots as UserInfoService, ConfManager, ConfigurationManager and
                // CookieRepository, in that order.
                return new ConsentInitializer((UserInfoService) ((Provider2) arg0).get(), (ConfManager) ((Provider2) arg1).get(), (ConfigurationManager) ((Provider2) arg2).get(), (CookieRepository) ((Provider2) arg3).get());
            }
            case 1: {
                // Case 1 keeps ConfManager in slot 1 and UserInfoService moves to slot 3, with a
                // NavigationController in slot 0 and a CmpManagerContract in slot 2.
                return new DeeplinkHandler((NavigationController) ((Provider2) arg0).get(), (ConfManager) ((Provider2) arg1).get(), (CmpManagerContract) ((Provider2) arg2).get(), (UserInfoService) ((Provider2) arg3).get());
            }
            default:
                // Other ids throw.
                throw new AssertionError(this.id);
        }
    }
}
