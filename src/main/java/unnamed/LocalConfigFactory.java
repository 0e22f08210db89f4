package unnamed;

import android.content.Context;

/**
 * Provider of the component graph that hands out a new AppVersionProvider, built on each
 * get().
 */
public final class LocalConfigFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public LocalConfigFactory(Provider2 arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        return new AppVersionProvider((Context) ((Provider2) arg0).get(), (DefaultStorageService) ((Provider2) arg1).get());
    }
}
