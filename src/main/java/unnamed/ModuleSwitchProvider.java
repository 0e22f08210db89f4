/*
 * Serves one of three module dependencies from a single provider class, chosen by the index fixed
 * at construction; module must be of the type that index expects, and each result is checked for
 * null before it is returned.
 */
package unnamed;

import fr.torralio.cmp.di.module.CmpModule;
import fr.torralio.googleads.di.GoogleAdsModule;
import fr.torralio.settings.di.module.SubscriptionServiceModule;

public final class ModuleSwitchProvider implements DependencyProvider {
    @Override
    public final Object get() {
        return switch (index) {
            case 0 -> {
                NetworkBuilderService networkBuilderService = ((CmpModule) module).provideNetworkBuilderService();
                ProvisionChecks.checkNotNull(networkBuilderService);
                yield networkBuilderService;
            }

            case 1 -> {
                ActiveCoroutineScope configuration = ((GoogleAdsModule) module).provideConfiguration();
                ProvisionChecks.checkNotNull(configuration);
                yield configuration;
            }

            // Every index other than 0 or 1 lands here, so index 7 still casts module to
            // SubscriptionServiceModule.
            default -> {
                SuspendAction subscriptionService = ((SubscriptionServiceModule) module).getPurchaseHistoryService();
                ProvisionChecks.checkNotNull(subscriptionService);
                yield subscriptionService;
            }
        };
    }

    public final int index;
    public final Object module;

    public ModuleSwitchProvider(Object module, int index) {
        this.index = index;
        this.module = module;
    }
}
