/*
 * get() builds a fresh object on each call. arg0 must be the module the id names and arg1 the
 * provider of that method's argument, and a null result is rejected before it is returned. For
 * example, id 0 with an AnalyticsModule passes the EditorialAnalyticsStorage from arg1 to
 * provideAppsFlyerAnalyticsEnabledDataService.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 1: the provideCriConfiguration binding of CriEditorialModule; 0: the
 * provideAppsFlyerAnalyticsEnabledDataService binding of AnalyticsModule.
 */
public final class EditorialFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * Unlike EditorialBindingFactory, the id comes last here. arg0 stays untyped until get() casts
     * it.
     */
    public EditorialFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 1: {
                Object provided = ((CriEditorialModule) arg0).provideCriConfiguration((ConfigurationBackedAppSettings) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                Object provided = ((AnalyticsModule) arg0).provideAppsFlyerAnalyticsEnabledDataService((EditorialAnalyticsStorage) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // Ids other than 0 and 1 throw AssertionError carrying the id.
                throw new AssertionError(this.id);
        }
    }
}
