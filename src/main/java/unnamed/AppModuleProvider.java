/*
 * Factory that, on each get call, pulls a Context from its provider and passes it to
 * AppModule.provideTypographyConfiguration, returning the resulting DeviceInfo.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;

import com.evdarix.courrierinternationallemag.di.module.AppModule;

public final class AppModuleProvider implements Factory {
    public final AppModule module;
    public final Provider2<Context> contextProvider;

    public AppModuleProvider(final AppModule module, final Provider2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        DeviceInfo typographyConfiguration = this.module.provideTypographyConfiguration(context);
        // Dagger's Preconditions.checkNotNull throws NullPointerException if the module returned
        // null, so get never hands back null.
        Preconditions.checkNotNull(typographyConfiguration);
        return typographyConfiguration;
    }
}
