/*
 * arg0 holds the analytics module and arg1 the provider of the computed properties mapper; get()
 * passes the mapper to the module and returns its result.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideStreamFilterUserConfiguration binding of AnalyticsModule.
 */
public final class AnalyticsPropertiesMapperFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public AnalyticsPropertiesMapperFactory(Object arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((AnalyticsModule) arg0).provideStreamFilterUserConfiguration((AnalyticsComputedPropertiesMapperImpl) ((Provider2) arg1).get());
        // Dagger's check throws when the module returns null, so a null configuration never leaves
        // this factory.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
