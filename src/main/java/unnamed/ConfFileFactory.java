/*
 * Calls the no-argument ConfFileProvider constructor on every get, so each caller receives its own
 * instance.
 */
package unnamed;

import android.content.Context;

/**
 * Provider of the component graph that hands out a new ConfFileProvider, built on each
 * get().
 */
public final class ConfFileFactory implements Factory {
    public final Object arg0;

    public ConfFileFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new ConfFileProvider();
    }
}
