/*
 * Factory that serves two providers by index: index 0 calls AppModule.provideEmptyService, and any
 * other index calls CmpConfigurationModule.provideModuleConfiguration. The stored module must be
 * of the type that matches its index, otherwise the cast in get throws ClassCastException.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.AppModule;

import fr.torralio.cmp.CmpModuleConfiguration;
import fr.torralio.cmp.di.module.CmpConfigurationModule;

public final class ModuleProvider12 implements Factory {
    public final int index;
    public final Object module;

    public ModuleProvider12(Object module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                CoroutinesDispatcherProvider provideEmptyService = ((AppModule) this.module).provideEmptyService();
                // This throws if the module method returned null, so get never returns null.
                Preconditions.checkNotNullFromProvides(provideEmptyService);
                return provideEmptyService;
            default:
                CmpModuleConfiguration provideModuleConfiguration = ((CmpConfigurationModule) this.module).provideModuleConfiguration();
                Preconditions.checkNotNullFromProvides(provideModuleConfiguration);
                return provideModuleConfiguration;
        }
    }
}
