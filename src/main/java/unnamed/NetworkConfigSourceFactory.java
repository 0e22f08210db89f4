/*
 * Supplies a new NetworkConfigurationImpl on each get(), built around the ConfManager that the
 * provider in arg0 returns at that moment.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new NetworkConfigurationImpl, built on each
 * get().
 */
public final class NetworkConfigSourceFactory implements Factory {
    public final Object arg0;

    public NetworkConfigSourceFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new NetworkConfigurationImpl((ConfManager) ((Provider2) arg0).get());
    }
}
