/*
 * Passes the preferences and the update configuration from its providers to
 * ForcedUpdateModule.provideForcedUpdateService on each get().
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

/**
 * Provider of the component graph that hands out the provideForcedUpdateService binding of
 * ForcedUpdateModule, built on each get().
 */
public final class ForcedUpdateManagerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * The module is held as is; the other two arguments are providers read on each call.
     */
    public ForcedUpdateManagerFactory(ForcedUpdateModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((ForcedUpdateModule) arg0).provideForcedUpdateService((ForcedUpdatePreferences) ((Provider2) arg1).get(), (UpdateConfiguration) ((Provider2) arg2).get());
        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
