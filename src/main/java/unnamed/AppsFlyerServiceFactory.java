package unnamed;

import dagger.internal.Preconditions;
import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerServiceImpl;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;
import fr.torralio.configuration.ConfManager;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideAppsFlyerService binding of AnalyticsModule; 2: the provideConfigurationNetwork
 * binding of EmbeddedContentModule; 1: the provideArticleService binding of CriEditorialModule.
 */
public final class AppsFlyerServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public AppsFlyerServiceFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Object provided = ((AnalyticsModule) arg0).provideAppsFlyerService((AppsFlyerServiceImpl) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 2: {
                Object provided = ((EmbeddedContentModule) arg0).provideConfigurationNetwork((ConfManager) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((CriEditorialModule) arg0).provideArticleService((EditorialContentRepository) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
