/*
 * Builds one of two objects on each get(), chosen by the id fixed at construction, from owner and
 * three providers. For id 0, owner must be a Provider2 yielding a ConfManager, and the providers
 * supply Moshi and the two stream filter settings. For any other id, owner must be an
 * EmbeddedContentModule and all three providers supply StreamLoaderFactory objects. A mismatched
 * owner type throws ClassCastException when get() runs.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

import fr.torralio.configuration.ConfManager;

public final class ModuleProvider10 implements Factory {
    public final int id;
    public final Object owner;
    public final Provider2 first;
    public final Provider2 second;
    public final Provider2 third;

    public ModuleProvider10(Object owner, Provider2 first, Provider2 second, Provider2 third, int id) {
        this.id = id;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                ConfManager confManager = (ConfManager) ((Provider2) this.owner).get();
                com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) this.first.get();
                StreamFilterConfiguration streamFilterConfiguration = (StreamFilterConfiguration) this.second.get();
                StreamFilterUserConfiguration streamFilterUserConfiguration = (StreamFilterUserConfiguration) this.third.get();
                // Each call builds a new PagerConfigurationImpl; nothing is cached here.
                return new PagerConfigurationImpl(confManager, moshi, streamFilterConfiguration, streamFilterUserConfiguration);
            default:
                StreamLoaderFactory streamLoaderFactory = (StreamLoaderFactory) this.first.get();
                StreamLoaderFactory streamLoaderFactory2 = (StreamLoaderFactory) this.second.get();
                StreamLoaderFactory streamLoaderFactory3 = (StreamLoaderFactory) this.third.get();
                // The factories are passed in first, second, third order, so swapping the
                // providers changes which argument each one fills.
                DataFetcherFactory f = ((EmbeddedContentModule) this.owner).provideEmbeddedContentRepository(streamLoaderFactory, streamLoaderFactory2, streamLoaderFactory3);
                // The module result passes through a null check before being returned, as in the other
                // providers here.
                Preconditions.checkNotNullFromProvides(f);
                return f;
        }
    }
}
