/*
 * Hands out the result of FakeModule's provideFakeService, asking the module again on every get().
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.FakeModule;

/**
 * Provider of the component graph that hands out the provideFakeService binding of FakeModule,
 * built on each get().
 */
public final class FakeDataControllerFactory implements Factory {
    public final Object arg0;

    public FakeDataControllerFactory(FakeModule arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        Object provided = ((FakeModule) arg0).provideFakeService();
        // A null result fails here with a NullPointerException.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
