/*
 * Builds one of five module-provided objects on each get(), chosen by id. The module instance in
 * arg0 is called with the value that the provider in arg1 yields, and the result is checked for
 * null. Nothing is cached, so every get() calls the module again.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;
import com.evdarix.courrierinternationallemag.features.debug.DebugModule;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;
import com.evdarix.courrierinternationallemag.features.prefetch.di.PrefetchModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 2: the provideTestStorageService binding of DebugModule; 1: the providePagerService binding of
 * CriEditorialModule; 3: the provideFileProvider binding of EmbeddedContentModule; 0: the
 * provideStreamFilterConfigurationDataSource binding of AnalyticsModule; 4: the
 * providePrefetchStorageService binding of PrefetchModule.
 */
public final class SettingsFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    /**
     * arg0 must be the module that matches id, and arg1 a Provider2 of that binding's dependency
     * type. A mismatch shows up only when get() runs, as a ClassCastException.
     */
    public SettingsFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        // For example, id 2 casts arg0 to DebugModule, expects arg1.get() to yield a
        // DefaultStorageService, and returns what provideTestStorageService builds from it.
        switch (this.id) {
            case 2: {
                Object provided = ((DebugModule) arg0).provideTestStorageService((DefaultStorageService) ((Provider2) arg1).get());
                // Throws NullPointerException if the module method returned null, so a binding
                // never hands out null.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((CriEditorialModule) arg0).providePagerService((PagerServiceImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 3: {
                Object provided = ((EmbeddedContentModule) arg0).provideFileProvider((Context) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 0: {
                Object provided = ((AnalyticsModule) arg0).provideStreamFilterConfigurationDataSource((EmbeddedContentRepository) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 4: {
                Object provided = ((PrefetchModule) arg0).providePrefetchStorageService((PrefetchStorageServiceImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                // An id outside 0 to 4 has no binding, so get() fails with an AssertionError
                // carrying that id.
                throw new AssertionError(this.id);
        }
    }
}
