/*
 * Wraps the ConfManager obtained from arg0 in a new WebviewServiceConfigurationImpl on every
 * get(). Only id 2 is accepted: the constructor must be given 2, or get() throws AssertionError.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new WebviewServiceConfigurationImpl, built on each
 * get().
 */
public final class ConfigStorageFactory implements Factory {
    public final Object arg0;
    public final int id;

    public ConfigStorageFactory(Provider2 arg0, int id) {
        this.arg0 = arg0;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 2: {
                return new WebviewServiceConfigurationImpl((ConfManager) ((Provider2) arg0).get());
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
