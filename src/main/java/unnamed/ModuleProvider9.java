/*
 * One factory class serves two Dagger bindings, chosen by kind. For 0 it feeds the dependency's
 * WebConfigurationImpl to AppModule.provideWebConfiguration. For any other value it feeds a
 * NetworkConfigurationImpl to NetworkModule.provideNetworkConfiguration.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.AppModule;
import com.evdarix.courrierinternationallemag.di.module.NetworkModule;

public final class ModuleProvider9 implements Factory {
    public final int kind;
    public final Object module;
    public final Provider2 dependency;

    public ModuleProvider9(Object obj, Provider2 factory, int i) {
        this.kind = i;
        this.module = obj;
        this.dependency = factory;
    }

    @Override // unnamed.Factory
    public final Object get() {
        int i = this.kind;
        Provider2 factory = this.dependency;
        Object obj = this.module;
        // module and dependency must match kind; a mismatched pair fails with ClassCastException
        // on the casts below.
        switch (i) {
            case 0:
                WebConfigurationImpl webConfigurationImpl = (WebConfigurationImpl) factory.get();
                IdentifiedContent provideWebConfiguration = ((AppModule) obj).provideWebConfiguration(webConfigurationImpl);
                // Preconditions.checkNotNull throws NullPointerException if the module returns
                // null, so neither branch returns null.
                Preconditions.checkNotNull(provideWebConfiguration);
                return provideWebConfiguration;
            default:
                NetworkConfigurationImpl networkConfigurationImpl = (NetworkConfigurationImpl) factory.get();
                NetworkConfiguration2 provideNetworkConfiguration = ((NetworkModule) obj).provideNetworkConfiguration(networkConfigurationImpl);
                Preconditions.checkNotNull(provideNetworkConfiguration);
                return provideNetworkConfiguration;
        }
    }
}
