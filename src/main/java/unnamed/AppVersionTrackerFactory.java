/*
 * On every get(), the context and the default storage service are read from the two providers and
 * passed to AppVersionTrackingModule.provideAppVersionTracking. Dagger's Preconditions rejects a
 * null result by throwing.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.di.module.AppVersionTrackingModule;

/**
 * Provider of the component graph that hands out the provideAppVersionTracking binding of
 * AppVersionTrackingModule, built on each get().
 */
public final class AppVersionTrackerFactory implements Factory {
    /**
     * The module, typed Object and cast back in get(); arg1 and arg2 are providers read on each
     * call.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public AppVersionTrackerFactory(AppVersionTrackingModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((AppVersionTrackingModule) arg0).provideAppVersionTracking((Context) ((Provider2) arg1).get(), (DefaultStorageService) ((Provider2) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
