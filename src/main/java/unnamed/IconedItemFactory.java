/*
 * On each get(), the UpdateMessageProvider is taken from the provider in arg1 and passed to the
 * module's resources method. The result is returned after Dagger's null check, which throws a
 * NullPointerException instead of returning null.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.updater.ForcedUpdateModule;

/**
 * Provider of the component graph that hands out the provideResources binding of
 * ForcedUpdateModule, built on each get().
 */
public final class IconedItemFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public IconedItemFactory(ForcedUpdateModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((ForcedUpdateModule) arg0).provideResources((UpdateMessageProvider) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
