/*
 * Each get() builds a new AppConfigValues from the ConfManager in arg0 and the sign-in
 * configuration in arg1, in constructor order.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new AppConfigValues, built on each get().
 */
public final class AppConfigValuesFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public AppConfigValuesFactory(Provider2 arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        return new AppConfigValues((ConfManager) ((Provider2) arg0).get(), (GoogleSignInConfig) ((Provider2) arg1).get());
    }
}
