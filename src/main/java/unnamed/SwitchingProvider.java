/*
 * Factory whose id selects one of three module methods. Each case reads a dependency from the
 * factory field, hands it to the matching module and checks that the result is non-null before
 * returning it.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService;
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerServiceImpl;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

import fr.torralio.configuration.ConfManager;

public final class SwitchingProvider implements Factory {
    public final int id;
    public final Object module;
    public final Provider2 factory;

    public SwitchingProvider(Object module, Provider2 factory, int id) {
        this.id = id;
        this.module = module;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                // Unlike the other cases, id 0 casts the factory itself to its concrete factory
                // class, so any other Provider2 here throws ClassCastException.
                AppsFlyerProviderFactory factoryObj = (AppsFlyerProviderFactory) this.factory;
                AppsFlyerServiceImpl appsFlyerServiceImpl = (AppsFlyerServiceImpl) factoryObj.get();
                AnalyticsModule analyticsModule = (AnalyticsModule) this.module;
                AppsFlyerService appsFlyerService = analyticsModule.provideAppsFlyerService(appsFlyerServiceImpl);
                Preconditions.checkNotNull(appsFlyerService);
                return appsFlyerService;
            case 1:
                Provider2 provider = this.factory;
                // Id 1 passes an editorial content repository to the editorial module's
                // provideArticleService.
                EditorialContentRepository repository = (EditorialContentRepository) provider.get();
                CriEditorialModule editorialModule = (CriEditorialModule) this.module;
                EditorialRepository editorialRepository = editorialModule.provideArticleService(repository);
                Preconditions.checkNotNull(editorialRepository);
                return editorialRepository;
            // Every id other than 0 and 1, negatives included, lands here and builds the network
            // configuration from the ConfManager that the provider returns.
            default:
                Provider2 configProvider = this.factory;
                ConfManager configManager = (ConfManager) configProvider.get();
                EmbeddedContentModule embeddedContentModule = (EmbeddedContentModule) this.module;
                ItemsWithWeight itemsWithWeight = embeddedContentModule.provideConfigurationNetwork(configManager);
                // checkNotNull throws NullPointerException when a module method returns null, so
                // get never returns null.
                Preconditions.checkNotNull(itemsWithWeight);
                return itemsWithWeight;
        }
    }
}
