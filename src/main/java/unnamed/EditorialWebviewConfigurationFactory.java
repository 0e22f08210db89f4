/*
 * Creates a ConfigurationBackedAppSettings on each get() from six providers. Nothing is cached
 * here, so every call yields a new instance built from whatever the providers return at that
 * moment.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new ConfigurationBackedAppSettings, built on each
 * get().
 */
public final class EditorialWebviewConfigurationFactory implements Factory {
    /**
     * Fields are typed Object and cast back when used, so a provider of the wrong type fails only
     * in get(), as a ClassCastException.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    public EditorialWebviewConfigurationFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final Object get() {
        // The constructor's argument order must match this call: configuration manager, request
        // interceptor, user info, debug settings, preferences store, night mode settings.
        return new ConfigurationBackedAppSettings((ConfManager) ((Provider2) arg0).get(), (WebViewRequestInterceptor) ((Provider2) arg1).get(), (UserInfoService) ((Provider2) arg2).get(), (DebugSettingsService) ((Provider2) arg3).get(), (PreferencesStore) ((Provider2) arg4).get(), (NightModeSettings) ((Provider2) arg5).get());
    }
}
