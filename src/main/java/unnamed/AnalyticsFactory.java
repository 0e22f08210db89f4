/*
 * Two bindings share one class: case 0 forwards the value of arg1 with a null check, while case 1
 * passes a File from arg1 to the editorial module.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import java.io.File;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the Analytics binding of AnalyticsModule (bound to the built AnalyticsTrackerImpl); 1: the
 * provideArticleCache binding of CriEditorialModule.
 */
public final class AnalyticsFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public AnalyticsFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // arg0 is not read in this case; the analytics value comes straight from the arg1
                // provider.
                Object provided = (Analytics) ((Provider2) arg1).get();
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                // The module builds the article cache from the File that arg1 supplies.
                Object provided = ((CriEditorialModule) arg0).provideArticleCache((File) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // Any other id throws.
                throw new AssertionError(this.id);
        }
    }
}
