/*
 * Dagger module that wires the embedded-content stack together. Three StreamLoaderFactory
 * bindings, told apart only by the @Named qualifiers "network", "file" and "asset", feed
 * CompositeEmbeddedContentSource, which is exposed as DataFetcherFactory. EmbeddedContentManager
 * combines that DataFetcherFactory with the ItemsWithWeight built from ConfManager.
 * EmbeddedContentRefresher pairs the manager with the same ConfManager. The network loader is
 * built from a NetworkClientFactory, which takes the "network" NetworkConfiguration, the injected
 * OkHttpClient.Builder and a NetworkInterceptor. None of the provides methods is scoped, so Dagger
 * calls each one again for every injection that needs it.
 */
package com.evdarix.courrierinternationallemag.features.embeddedcontent

import android.content.Context
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import fr.torralio.embeddedcontent.EmbeddedContentManager
import javax.inject.Named
import unnamed.AssetReader
import unnamed.AssetsFileLoader
import unnamed.AssetEmbeddedContentProvider as AssetStreamLoaderFactory
import okhttp3.OkHttpClient
import unnamed.CompositeEmbeddedContentSource
import unnamed.DataFetcherFactory
import unnamed.EmbeddedContentFileStorage
import unnamed.ApiClientConfig as EmbeddedContentNetworkConfiguration
import unnamed.EmbeddedContentRefresher
import unnamed.EmbeddedContentsProvider
import unnamed.FileContentSource
import unnamed.FileStore2
import unnamed.ItemsWithWeight
import unnamed.NetworkBuilderService
import unnamed.NetworkClientFactory
import unnamed.NetworkConfiguration
import unnamed.NetworkInterceptor
import unnamed.NetworkStreamLoaderFactory
import unnamed.StreamLoaderFactory

@Module
class EmbeddedContentModule {

    /* Assets */
    @Provides
    fun provideAssetFileManager(context: Context): AssetReader = AssetsFileLoader(context.assets)

    /**
     * The "asset" qualifier is the only thing separating this binding from the file and network
     * StreamLoaderFactory bindings, and provideEmbeddedContentRepository asks for it by that exact
     * name.
     */
    @Provides
    @Named(value = "asset")
    fun provideNamedAssetFileManager(assetFileManager: AssetReader):
            StreamLoaderFactory = AssetStreamLoaderFactory(assetFileManager)

    /* Module interface */
    @Provides
    fun provideEmbeddedContentConfigurationManager(
        embeddedContentManager: EmbeddedContentManager,
        configurationManager: ConfManager<Configuration>,
    ): EmbeddedContentRefresher =
        EmbeddedContentRefresher(
            embeddedContentManager = embeddedContentManager,
            confManager = configurationManager,
        )

    /**
     * EmbeddedContentsProvider reads from ConfManager and becomes the configuration argument of
     * EmbeddedContentManager below.
     */
    @Provides
    fun provideConfigurationNetwork(
        configurationManager: ConfManager<Configuration>,
    ): ItemsWithWeight =
        EmbeddedContentsProvider(
            configurationManager = configurationManager,
        )

    /**
     * Provide the EmbeddedContentManager to fetch all the data from network or default file.
     **/
    @Provides
    fun provideEmbeddedContentManager(
        configuration: ItemsWithWeight,
        repository: DataFetcherFactory,
    ): EmbeddedContentManager =
        EmbeddedContentManager(
            configuration = configuration,
            repository = repository,
        )

    /* Files */
    @Provides
    @Named(value = "file")
    fun provideNamedFileManager(provider: FileStore2):
            StreamLoaderFactory = FileContentSource(provider)

    /**
     * This unqualified FileStore2 binding is consumed by provideNamedFileManager, which wraps it
     * in FileContentSource.
     */
    @Provides
    fun provideFileProvider(context: Context): FileStore2 = EmbeddedContentFileStorage(context)

    /* Network */
    @Provides
    @Named(value = "network")
    fun provideNetworkBuilderService(
        @Named("network") networkConfiguration: NetworkConfiguration,
        client: OkHttpClient.Builder,
        networkInterceptor: NetworkInterceptor,
    ): NetworkBuilderService =
        NetworkClientFactory(
            networkConfiguration,
            client,
            networkInterceptor
        )

    /**
     * Rebinds the injected EmbeddedContentNetworkConfiguration under the "network" qualifier,
     * because provideNetworkBuilderService only accepts a NetworkConfiguration with that name.
     */
    @Provides
    @Named(value = "network")
    fun provideNetworkConfiguration(
        embeddedContentNetworkConfiguration: EmbeddedContentNetworkConfiguration
    ): NetworkConfiguration = embeddedContentNetworkConfiguration

    /**
     * buildClient runs inside the provider, so each time this unscoped method is called, the
     * client is built before being handed to NetworkStreamLoaderFactory.
     */
    @Provides
    @Named(value = "network")
    fun provideNamedNetworkFileManager(@Named("network") networkBuilderService: NetworkBuilderService):
            StreamLoaderFactory = NetworkStreamLoaderFactory(networkBuilderService.buildClient())

    @Provides
    fun provideEmbeddedContentRepository(
        @Named(value = "network") network: StreamLoaderFactory,
        @Named(value = "asset") asset: StreamLoaderFactory,
        @Named(value = "file") file: StreamLoaderFactory,
    ): DataFetcherFactory =
        CompositeEmbeddedContentSource(
            /**
             * We force the main of the embedded content to be the network
             */
            networkDataSource = network,
            /**
             * We force the second of the embedded content to be the downloaded file from network
             */
            fileDataSource = file,
            /**
             * We force the last one of the list to be the default asset.
             */
            assetDataSource = asset,
        )
}
