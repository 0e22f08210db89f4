/*
 * Supplies the user settings binding. Each get() fetches a Context from the provider in arg1 and a
 * DisplaySettingsViewModel from the delegating provider in arg2, then calls provideUserSettings of
 * the SettingsModule in arg0.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.features.settings.di.SettingsModule;

/**
 * Provider of the component graph that hands out the provideUserSettings binding of
 * SettingsModule, built on each get().
 */
public final class NightModeSettingsFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public NightModeSettingsFactory(SettingsModule arg0, Provider2 arg1, DelegatingProvider arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((SettingsModule) arg0).provideUserSettings((Context) ((Provider2) arg1).get(), (DisplaySettingsViewModel) ((DelegatingProvider) arg2).get());
        // Throws a NullPointerException if the module returns null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
