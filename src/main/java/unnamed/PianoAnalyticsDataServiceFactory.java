/*
 * Each get() pulls a DefaultStorageService and a CmpService from the two providers and passes them
 * to the module method named above. Nothing is cached, and checkNotNullFromProvides throws if the
 * module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;

/**
 * Provider of the component graph that hands out the provideAppsFlyerStorageCollectorService
 * binding of AnalyticsModule, built on each get().
 */
public final class PianoAnalyticsDataServiceFactory implements Factory {
    /**
     * Kept as Object and cast back in get(); the constructor's parameter types are what make those
     * casts hold.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public PianoAnalyticsDataServiceFactory(AnalyticsModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((AnalyticsModule) arg0).provideAppsFlyerStorageCollectorService((DefaultStorageService) ((Provider2) arg1).get(), (CmpService) ((Provider2) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
