/*
 * Each get() reads the ConfManager from the provider in arg0 and wraps it in a new
 * WebConfigurationImpl, so nothing is cached here.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new WebConfigurationImpl, built on each
 * get().
 */
public final class CacheConfigFactory implements Factory {
    public final Object arg0;

    public CacheConfigFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new WebConfigurationImpl((ConfManager) ((Provider2) arg0).get());
    }
}
