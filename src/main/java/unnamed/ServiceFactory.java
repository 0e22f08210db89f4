/*
 * Builds a new AnalyticsParamsBuilder on every get() by pulling one value from each of its eleven
 * providers and passing them to the constructor in a fixed order, caching nothing between calls.
 */
package unnamed;

import android.content.Context;

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration;

import fr.torralio.configuration.ConfManager;

public final class ServiceFactory implements Factory<AnalyticsParamsBuilder> {

    public final Provider2<Context> contextProvider;

    public final Provider2<ABTestingDataSource> settingsProvider;

    public final Provider2<DeviceInfo> repositoryProvider;

    public final Provider2<NotificationService2> preferencesProvider;

    public final Provider2<NightModeSettings> userProvider;

    public final Provider2<UserInfoService> subscriptionProvider;

    public final Provider2<ProductsService> sessionProvider;

    public final Provider2<StringProvider> networkProvider;

    public final Provider2<ConfManager<Configuration>> confManagerProvider;

    public final Provider2<AnalyticsTracker2> tokenProvider;

    /**
     * Unlike the others this is a DebugSettingsProvider, and its get() result is cast to
     * DebugSettings, which throws ClassCastException if another type comes back.
     */
    public final DebugSettingsProvider moduleProvider;

    /**
     * Providers are stored as given with no null check, so a null one only fails when get() first
     * calls it.
     */
    public ServiceFactory(
        Provider2<Context> contextProvider,
        Provider2<ABTestingDataSource> settingsProvider,
        Provider2<DeviceInfo> repositoryProvider,
        Provider2<NotificationService2> preferencesProvider,
        Provider2<NightModeSettings> userProvider,
        Provider2<UserInfoService> subscriptionProvider,
        Provider2<ProductsService> sessionProvider,
        Provider2<StringProvider> networkProvider,
        Provider2<ConfManager<Configuration>> confManagerProvider,
        Provider2<AnalyticsTracker2> tokenProvider,
        DebugSettingsProvider moduleProvider
    ) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.userProvider = userProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.confManagerProvider = confManagerProvider;
        this.tokenProvider = tokenProvider;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public final AnalyticsParamsBuilder get() {
        // Argument order must match the AnalyticsParamsBuilder constructor: context, A/B testing
        // source, device info, notification service, night-mode settings, user info, products,
        // strings, configuration manager, analytics tracker, then debug settings.
        return new AnalyticsParamsBuilder(
            contextProvider.get(),
            settingsProvider.get(),
            repositoryProvider.get(),
            preferencesProvider.get(),
            userProvider.get(),
            subscriptionProvider.get(),
            sessionProvider.get(),
            networkProvider.get(),
            confManagerProvider.get(),
            tokenProvider.get(),
            (DebugSettings) moduleProvider.get()
        );
    }
}
