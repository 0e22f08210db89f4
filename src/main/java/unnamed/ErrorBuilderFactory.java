/*
 * One provider class serves two unrelated bindings: the ErrorModule's error builder and a new
 * PagerServiceImpl. The constructor used decides which: the module passed as an Object sets id 0,
 * and four providers set id 1. Every get() builds afresh, and no instance is cached.
 */
package unnamed;

import dagger.internal.Preconditions;
import android.content.Context;
import com.evdarix.courrierinternationallemag.di.module.ErrorModule;
import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0 (module constructor): the provideErrorBuilder binding of ErrorModule; 1: a new PagerServiceImpl.
 */
public final class ErrorBuilderFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int id;

    /**
     * Java chooses this overload only when arg0's static type is not Provider2, so the module
     * instance lands here.
     */
    public ErrorBuilderFactory(Object arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = 0;
    }

    public ErrorBuilderFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.id = 1;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // Resolves the context, configuration manager and analytics providers in that
                // order, and rejects a null builder with a NullPointerException.
                Object provided = ((ErrorModule) arg0).provideErrorBuilder((Context) ((Provider2) arg1).get(), (ConfManager) ((Provider2) arg2).get(), (Analytics) ((Provider2) arg3).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                // Here all four fields are providers, resolved to storage, dispatchers, editorial
                // module configuration and pager configuration.
                return new PagerServiceImpl((DefaultStorageService) ((Provider2) arg0).get(), (CoroutinesDispatcherProvider) ((Provider2) arg1).get(), (LmdEditorialModuleConfiguration) ((Provider2) arg2).get(), (PagerConfiguration) ((Provider2) arg3).get());
            }
            default:
                // Unreachable through these constructors, which set only 0 or 1.
                throw new AssertionError(this.id);
        }
    }
}
