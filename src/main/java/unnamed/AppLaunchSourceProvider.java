/*
 * A factory whose get() takes an AppLaunchSourceManager from the injected provider on each call,
 * passes it to the module's provideAppLaunchSourceService and returns the resulting
 * AppLaunchInfoHelper after a null check.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager;
import com.evdarix.courrierinternationallemag.di.module.AppModule;

public final class AppLaunchSourceProvider implements Factory {
    public final AppModule module;
    public final Provider2<AppLaunchSourceManager> managerProvider;

    public AppLaunchSourceProvider(AppModule module, Provider2<AppLaunchSourceManager> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    @Override
    public Object get() {
        AppLaunchSourceManager manager = managerProvider.get();
        AppLaunchInfoHelper provider = module.provideAppLaunchSourceService(manager);
        // Throws a NullPointerException if the module returned null, so get() never hands out a
        // null helper.
        Preconditions.checkNotNull(provider);
        return provider;
    }
}
