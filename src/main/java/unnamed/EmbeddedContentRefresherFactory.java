/*
 * Gets the refresher binding from EmbeddedContentModule, feeding it the embedded content manager
 * and the configuration manager from their providers. Nothing is kept between calls: each get()
 * asks the module again and checks that it did not return null.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;
import fr.torralio.configuration.ConfManager;
import fr.torralio.embeddedcontent.EmbeddedContentManager;

/**
 * Provider of the component graph that hands out the provideEmbeddedContentConfigurationManager
 * binding of EmbeddedContentModule, built on each get().
 */
public final class EmbeddedContentRefresherFactory implements Factory {
    /**
     * arg0 holds the module instance; arg1 and arg2 hold providers, cast back when get() runs.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public EmbeddedContentRefresherFactory(EmbeddedContentModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        // arg1 must provide an EmbeddedContentManager and arg2 a ConfManager; a mismatch fails on
        // the cast.
        Object provided = ((EmbeddedContentModule) arg0).provideEmbeddedContentConfigurationManager((EmbeddedContentManager) ((Provider2) arg1).get(), (ConfManager) ((Provider2) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
