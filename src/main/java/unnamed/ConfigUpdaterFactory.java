/*
 * arg0 is the module instance, and arg1 to arg3 are providers read in order on each get(). The
 * ConfigurationProvider2, the ConfigurationManager and the DefaultStorageService are fetched fresh
 * and passed to the module, whose result is returned.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.configuration.ConfModule;

/**
 * Provider of the component graph that hands out the provideRefreshConfDataUseCase binding of
 * ConfModule, built on each get().
 */
public final class ConfigUpdaterFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ConfigUpdaterFactory(ConfModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        Object provided = ((ConfModule) arg0).provideRefreshConfDataUseCase((ConfigurationProvider2) ((Provider2) arg1).get(), (ConfigurationManager) ((Provider2) arg2).get(), (DefaultStorageService) ((Provider2) arg3).get());
        // A null from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
