/*
 * Each get() reads the configuration manager from the single provider and wraps it in a new
 * ThirdPartiesConfigProvider. Nothing is cached, so every call returns a separate instance.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new ThirdPartiesConfigProvider (the analytics configuration), built on each
 * get().
 */
public final class ArticleMetadataSourceFactory implements Factory {
    public final Object arg0;

    public ArticleMetadataSourceFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new ThirdPartiesConfigProvider((ConfManager) ((Provider2) arg0).get());
    }
}
