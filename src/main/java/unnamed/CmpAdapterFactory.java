/*
 * On every get it pulls an AppConfigurationProvider from arg1, passes it to SettingsModule's
 * provideStoreConfiguration and returns whatever the module builds.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SettingsModule;

/**
 * Provider of the component graph that hands out the provideStoreConfiguration binding of
 * SettingsModule, built on each get().
 */
public final class CmpAdapterFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public CmpAdapterFactory(SettingsModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((SettingsModule) arg0).provideStoreConfiguration((AppConfigurationProvider) ((Provider2) arg1).get());
        // Throws NullPointerException if the module returns null, so dependents never receive
        // null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
