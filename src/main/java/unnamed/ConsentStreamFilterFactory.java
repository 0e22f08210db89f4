/*
 * Builds a new DefaultCmpSettings on every get() from the Context, DefaultStorageService and
 * CmpService fetched from arg0, arg1 and arg2, in that order. Nothing is cached between calls.
 */
package unnamed;

import android.content.Context;

/**
 * Provider of the component graph that hands out a new DefaultCmpSettings, built on each
 * get().
 */
public final class ConsentStreamFilterFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public ConsentStreamFilterFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        return new DefaultCmpSettings((Context) ((Provider2) arg0).get(), (DefaultStorageService) ((Provider2) arg1).get(), (CmpService) ((Provider2) arg2).get());
    }
}
