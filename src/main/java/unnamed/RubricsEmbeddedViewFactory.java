/*
 * Resolves the MyRubricsManager from its provider on each get() and hands it to the module's
 * provideEmbeddedContentService.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.EmbeddedContentServiceModule;

/**
 * Provider of the component graph that hands out the provideEmbeddedContentService binding of
 * EmbeddedContentServiceModule, built on each get().
 */
public final class RubricsEmbeddedViewFactory implements Factory {
    /**
     * arg0 is the module and arg1 the provider, both stored as Object and cast back in get().
     */
    public final Object arg0;
    public final Object arg1;

    public RubricsEmbeddedViewFactory(EmbeddedContentServiceModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((EmbeddedContentServiceModule) arg0).provideEmbeddedContentService((MyRubricsManager) ((Provider2) arg1).get());
        // A null from the module throws here instead of being returned.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
