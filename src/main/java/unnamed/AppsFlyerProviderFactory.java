/*
 * Supplies a new AppsFlyerServiceImpl each time get() is called, assembled from six injected
 * providers. Every call asks each provider again, so whether collaborators are shared between
 * services depends on those providers, while the returned service itself is never reused by this
 * factory.
 */
package unnamed;

import android.content.Context;

import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerServiceImpl;
import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager;
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration;

import fr.torralio.configuration.ConfManager;

public final class AppsFlyerProviderFactory implements Factory {
    public final Provider2<Context> contextProvider;
    public final Provider2<ConfManager<Configuration>> confManagerProvider;
    public final Provider2<DeepLinkMatcher> deepLinkMatcherProvider;
    public final Provider2<CmpService> analyticsTrackerProvider;
    public final Provider2<AppLaunchSourceManager> appLaunchSourceManagerProvider;
    public final Provider2<DeviceInfo> deviceInfoProvider;

    /**
     * Parameter order differs from field declaration order: the device info provider comes third
     * and the deep-link matcher provider last, so callers must pass providers in this
     * constructor's order, not the field order.
     */
    public AppsFlyerProviderFactory(Provider2<Context> contextProvider, Provider2<ConfManager<Configuration>> confManagerProvider, Provider2<DeviceInfo> deviceInfoProvider, Provider2<CmpService> analyticsTrackerProvider, Provider2<AppLaunchSourceManager> appLaunchSourceManagerProvider, Provider2<DeepLinkMatcher> deepLinkMatcherProvider) {
        this.contextProvider = contextProvider;
        this.confManagerProvider = confManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.appLaunchSourceManagerProvider = appLaunchSourceManagerProvider;
        this.deepLinkMatcherProvider = deepLinkMatcherProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in constructor order, and their results are passed to the service
        // constructor in that same order, so the two orders must change together.
        Context context = this.contextProvider.get();
        ConfManager<Configuration> confManager = this.confManagerProvider.get();
        DeviceInfo deviceInfo = this.deviceInfoProvider.get();
        CmpService analyticsTracker = this.analyticsTrackerProvider.get();
        AppLaunchSourceManager appLaunchSourceManager = this.appLaunchSourceManagerProvider.get();
        DeepLinkMatcher deepLinkMatcher = this.deepLinkMatcherProvider.get();
        return new AppsFlyerServiceImpl(context, confManager, deviceInfo, analyticsTracker, appLaunchSourceManager, deepLinkMatcher);
    }
}
