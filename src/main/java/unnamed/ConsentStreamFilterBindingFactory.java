/*
 * arg0 is the module instance. Each get() fetches DefaultCmpSettings from the arg1 provider,
 * passes it to provideStreamFilterConf and returns the result.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.filters.StreamFilterModule;

/**
 * Provider of the component graph that hands out the provideStreamFilterConf binding of
 * StreamFilterModule, built on each get().
 */
public final class ConsentStreamFilterBindingFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public ConsentStreamFilterBindingFactory(StreamFilterModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((StreamFilterModule) arg0).provideStreamFilterConf((DefaultCmpSettings) ((Provider2) arg1).get());
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
