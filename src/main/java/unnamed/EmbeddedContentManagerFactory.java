/*
 * Asks EmbeddedContentModule for an embedded content manager on every get(). It passes the
 * ItemsWithWeight and DataFetcherFactory that the two providers give at that moment, and caches
 * nothing.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

/**
 * Provider of the component graph that hands out the provideEmbeddedContentManager binding of
 * EmbeddedContentModule, built on each get().
 */
public final class EmbeddedContentManagerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public EmbeddedContentManagerFactory(EmbeddedContentModule arg0, Provider2 arg1, Provider2 arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        // arg0 must be the module instance itself, while arg1 and arg2 are providers; swapping
        // them fails on the casts.
        Object provided = ((EmbeddedContentModule) arg0).provideEmbeddedContentManager((ItemsWithWeight) ((Provider2) arg1).get(), (DataFetcherFactory) ((Provider2) arg2).get());
        // A null from the module becomes a NullPointerException here instead of reaching the class
        // that receives it.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
