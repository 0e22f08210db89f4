/*
 * Provider that calls AppModule's provideContactDataRepository on every get(), resolving the
 * Context and AppRepository providers each time, so it caches nothing.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.di.module.AppModule;

/**
 * Provider of the component graph that hands out the provideContactDataRepository binding of
 * AppModule, built on each get().
 */
public final class StringTransformerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public StringTransformerFactory(AppModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((AppModule) arg0).provideContactDataRepository((Context) ((Provider2) arg1).get(), (AppRepository) ((Provider2) arg2).get());
        // A null from the module throws a NullPointerException here instead of reaching the graph.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
