package unnamed;

import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

import fr.torralio.configuration.ConfManager;

/**
 * One provider class serving two bindings; the id chosen at construction decides which
 * dependencies the fields hold and what get builds.
 */
public final class ModuleProvider10 implements ck0 {
    public final int id;
    public final Object owner;
    public final dk0 first;
    public final ck0 second;
    public final ck0 third;

    public ModuleProvider10(Object owner, dk0 first, ck0 second, ck0 third, int id) {
        this.id = id;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        // Case 0 treats owner as a provider of ConfManager; any other id treats owner as the
        // EmbeddedContentModule, so owner and id must be passed together.
        switch (this.id) {
            case 0:
                ConfManager confManager = (ConfManager) ((dk0) this.owner).get();
                com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) this.first.get();
                StreamFilterConfiguration streamFilterConfiguration = (StreamFilterConfiguration) ((StreamFilterConfigurationProvider) this.second).get();
                StreamFilterUserConfiguration streamFilterUserConfiguration = (StreamFilterUserConfiguration) ((StreamFilterUserConfigurationProvider) this.third).get();
                return new StreamFilterService(confManager, moshi, streamFilterConfiguration, streamFilterUserConfiguration);
            default:
                StreamLoaderFactory streamLoaderFactory = (StreamLoaderFactory) ((PrimaryLoaderFactoryProvider) this.first).get();
                StreamLoaderFactory streamLoaderFactory2 = (StreamLoaderFactory) ((SecondaryLoaderFactoryProvider) this.second).get();
                StreamLoaderFactory streamLoaderFactory3 = (StreamLoaderFactory) ((TertiaryLoaderFactoryProvider) this.third).get();
                DataFetcherFactory f = ((EmbeddedContentModule) this.owner).provideEmbeddedContentRepository(streamLoaderFactory, streamLoaderFactory2, streamLoaderFactory3);
                // The module result passes through ji0.c before being returned, as in the other
                // providers here.
                ji0.c(f);
                return f;
        }
    }
}
