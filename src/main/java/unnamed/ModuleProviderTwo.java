package unnamed;

import android.content.Context;

import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule;

/**
 * Three bindings share this class and are selected by type. The casts in get() require the module
 * and provider to match the selected type.
 */
public final class ModuleProviderTwo implements Factory {
    public final int type;
    public final Object module;
    public final Provider2 provider;

    public ModuleProviderTwo(Object module, Provider2 provider, int type) {
        this.type = type;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Type 0 hands out the asset file manager, type 1 the editorial scheme service, and any
        // other value the embedded-content asset reader.
        switch (this.type) {
            case 0:
                // AssetModule has no method for the asset file manager: it is bound as built.
                AssetFileManager assetFileManager = (AssetFileManager) this.provider.get();
                ProvidedChecks.requireProvided(assetFileManager);
                return assetFileManager;
            case 1:
                EditorialSchemeServiceImpl serviceImpl = (EditorialSchemeServiceImpl) this.provider.get();
                EditorialSchemeService service = ((CriEditorialModule) this.module).provideMenuConfiguration(serviceImpl);
                ProvidedChecks.requireProvided(service);
                return service;
            default:
                Context context = (Context) this.provider.get();
                AssetReader assetReader = ((EmbeddedContentModule) this.module).provideAssetFileManager(context);
                ProvidedChecks.requireProvided(assetReader);
                return assetReader;
        }
    }
}
