/*
 * Each get() asks the three providers, in order, for a Context, a DefaultStorageService and a
 * CoroutinesDispatcherProvider, and passes them to a new ServiceImpl. Nothing is cached, so two
 * calls give two instances.
 */
package unnamed;

import android.content.Context;

/**
 * Provider of the component graph that hands out a new ServiceImpl, built on each
 * get().
 */
public final class DeviceRegionSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public DeviceRegionSourceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        return new ServiceImpl((Context) ((Provider2) arg0).get(), (DefaultStorageService) ((Provider2) arg1).get(), (CoroutinesDispatcherProvider) ((Provider2) arg2).get());
    }
}
