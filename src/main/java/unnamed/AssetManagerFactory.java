/*
 * The module object sits in arg0 and the provider of its single input sits in arg1. get() casts
 * both to the types its id expects, so the id must match the module and provider passed in, or a
 * cast fails. Every call asks the module again, so nothing is cached here, and any other id throws
 * an AssertionError.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;
import com.evdarix.courrierinternationallemag.di.module.AssetModule;
import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

/**
 * Switching provider of the component graph: the id given to the constructor (or the constructor
 * used) picks the binding:
 * 0: the provideAssetManager binding of AssetModule; 2: the provideNetworkConfiguration binding of
 * EmbeddedContentModule; 1: the provideNetworkConfiguration binding of CriEditorialModule.
 */
public final class AssetManagerFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final int id;

    public AssetManagerFactory(Object arg0, Provider2 arg1, int id) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // Example: id 0 reads the Context from arg1 and hands it to provideAssetManager.
                Object provided = ((AssetModule) arg0).provideAssetManager((Context) ((Provider2) arg1).get());
                // Dagger's check throws a NullPointerException when a provides method returns
                // null, so callers of get() never receive null.
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 2: {
                Object provided = ((EmbeddedContentModule) arg0).provideNetworkConfiguration((ApiClientConfig) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            case 1: {
                Object provided = ((CriEditorialModule) arg0).provideNetworkConfiguration((RequestConfiguration) ((Provider2) arg1).get());
                Preconditions.checkNotNullFromProvides(provided);
                return provided;
            }
            default:
                throw new AssertionError(this.id);
        }
    }
}
