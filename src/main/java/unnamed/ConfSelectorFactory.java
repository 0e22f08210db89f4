/*
 * On every get it passes a file stream provider (arg1) and a Moshi instance (arg2) to ConfModule's
 * provideMoshiConfRepository and returns the result.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.configuration.ConfModule;
import com.squareup.moshi.Moshi;

/**
 * Provider of the component graph that hands out the provideMoshiConfRepository binding of
 * ConfModule, built on each get().
 */
public final class ConfSelectorFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public ConfSelectorFactory(ConfModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((ConfModule) arg0).provideMoshiConfRepository((FileStreamProvider) ((Provider2) arg1).get(), (Moshi) ((Provider2) arg2).get());
        // Throws NullPointerException rather than returning null when the module gives nothing.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
