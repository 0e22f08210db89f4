package unnamed;

import android.content.Context;

import com.evdarix.courrierinternationallemag.di.module.AssetModule;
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
        // Type 0 builds the asset repository, type 1 the editorial service, and any other value
        // the embedded-content file provider.
        switch (this.type) {
            case 0:
                FileDirectories directories = (FileDirectories) ((FileDirectoriesProvider) this.provider).get();
                AssetRepository repository = ((AssetModule) this.module).provideAssetRepository(directories);
                // Each branch passes its result to checkNotNull before returning, so a null from
                // the module is not silently handed out.
                ProviderChecks.checkNotNull(repository);
                return repository;
            case 1:
                EditorialSettings settings = (EditorialSettings) ((EditorialSettingsProvider) this.provider).get();
                EditorialSchemeService service = ((CriEditorialModule) this.module).provideMenuConfiguration(settings);
                ProviderChecks.checkNotNull(service);
                return service;
            default:
                Context context = (Context) this.provider.get();
                FileStore2 fileStore2 = ((EmbeddedContentModule) this.module).provideFileProvider(context);
                ProviderChecks.checkNotNull(fileStore2);
                return fileStore2;
        }
    }
}
