/*
 * There is a single binding: get() always calls AnalyticsModule.provideStreamFilterConfiguration
 * with the provider's current ThirdPartiesConfigProvider. A null result throws through Dagger's
 * Preconditions.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideStreamFilterConfiguration binding of AnalyticsModule.
 */
public final class ArticleMetadataFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    /**
     * arg0 is typed Object but is cast to AnalyticsModule in get(), so any other object fails only
     * then.
     */
    public ArticleMetadataFactory(Object arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((AnalyticsModule) arg0).provideStreamFilterConfiguration((ThirdPartiesConfigProvider) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
