/*
 * Plain holder for the settings feature's module instances; each public field stays null until the
 * caller assigns it. The int constructor ignores its argument and delegates to the private
 * no-argument constructor, so it is the only constructor other classes can call.
 */
package unnamed;

import fr.torralio.settings.di.module.AnalyticsModule;
import fr.torralio.settings.di.module.ContextModule;
import fr.torralio.settings.di.module.ErrorModule;
import fr.torralio.settings.di.module.GoogleSignInModule;
import fr.torralio.settings.di.module.ParserModule;
import fr.torralio.settings.di.module.ServiceNetworkModule;
import fr.torralio.settings.di.module.SettingsConfigurationModule;
import fr.torralio.settings.di.module.SubscriptionServiceModule;
import fr.torralio.settings.di.module.UserServiceModule;

public final class SettingsModules {
    public AnalyticsModule analyticsModule;
    public ContextModule contextModule;
    public ErrorModule errorModule;
    public SubscriptionServiceModule subscriptionServiceModule;
    public SettingsConfigurationModule configurationModule;
    public UserServiceModule userServiceModule;
    public ParserModule parserModule;
    public ServiceNetworkModule serviceNetworkModule;
    public GoogleSignInModule googleSignInModule;

    public SettingsModules(int marker) {
        this();
    }

    private SettingsModules() {
    }
}
