/*
 * Each get() takes a fresh AppWorkflowManagerImpl from the provider and passes it to
 * AppModule.provideAppWorkflowManager, which returns the binding callers see. A null return throws
 * through Dagger's Preconditions.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManagerImpl;
import com.evdarix.courrierinternationallemag.di.module.AppModule;

/**
 * Provider of the component graph that hands out the provideAppWorkflowManager binding of
 * AppModule, built on each get().
 */
public final class AppWorkflowManagerFactory implements Factory {
    /**
     * The AppModule, cast back in get(); arg1 yields the implementation.
     */
    public final Object arg0;
    public final Object arg1;

    public AppWorkflowManagerFactory(AppModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((AppModule) arg0).provideAppWorkflowManager((AppWorkflowManagerImpl) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
