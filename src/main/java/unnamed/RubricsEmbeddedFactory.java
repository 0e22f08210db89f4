/*
 * Holds the module and three providers. Nothing is resolved until get(), which pulls the
 * EmbeddedContentManager, Moshi and Consentable and passes them to the module's method. Wrapping
 * the factory, for instance with ScopedProviders.cached, makes it hand out one repository.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.EmbeddedContentServiceModule;
import com.squareup.moshi.Moshi;
import fr.torralio.embeddedcontent.EmbeddedContentManager;

/**
 * Provider of the component graph that hands out the provideEmbeddedContentRepository binding of
 * EmbeddedContentServiceModule, built on each get().
 */
public final class RubricsEmbeddedFactory implements Factory {
    /**
     * Fields are typed Object and cast back in get(): arg0 is the module, and arg1 to arg3 are the
     * providers in parameter order.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public RubricsEmbeddedFactory(EmbeddedContentServiceModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        Object provided = ((EmbeddedContentServiceModule) arg0).provideEmbeddedContentRepository((EmbeddedContentManager) ((Provider2) arg1).get(), (Moshi) ((Provider2) arg2).get(), (Consentable) ((Provider2) arg3).get());
        // Dagger throws here when the module returns null, so a null never enters the graph.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
