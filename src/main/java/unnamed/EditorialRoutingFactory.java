/*
 * Each get() asks the four providers, in order, for a NavigationController, a ConfManager, a
 * CmpManagerContract and a Context, and passes them to a new EditorialSchemeServiceImpl. Nothing
 * is cached, so each call gives another service.
 */
package unnamed;

import android.content.Context;
import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new EditorialSchemeServiceImpl, built on each
 * get().
 */
public final class EditorialRoutingFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public EditorialRoutingFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        return new EditorialSchemeServiceImpl((NavigationController) ((Provider2) arg0).get(), (ConfManager) ((Provider2) arg1).get(), (CmpManagerContract) ((Provider2) arg2).get(), (Context) ((Provider2) arg3).get());
    }
}
