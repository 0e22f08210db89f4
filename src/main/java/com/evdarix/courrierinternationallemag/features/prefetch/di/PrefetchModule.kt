/*
 * Dagger module that assembles the prefetch feature. A NetworkBuilderService is built from the
 * network configuration, the OkHttp client builder and the interceptor, and it feeds both the item
 * service and the webview service. The webview service also gets the storage service. The manager,
 * returned as MainActivityBinder, combines those two services with the configuration manager. The
 * module also provides a cache directory and an OkHttp cache.
 */
package com.evdarix.courrierinternationallemag.features.prefetch.di

import android.content.Context
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import java.io.File
import javax.inject.Named
import unnamed.AnalyticsCallbacks
import unnamed.EditorialRepository
import unnamed.ErrorBuilder
import okhttp3.Cache as HttpCache
import okhttp3.OkHttpClient as HttpClient
import com.squareup.moshi.Moshi as JsonConverter
import unnamed.MainActivityBinder
import unnamed.NetworkBuilderService
import unnamed.NetworkClientFactory
import unnamed.NetworkConfiguration
import unnamed.RequestConfiguration as NetworkConfigurationImpl
import unnamed.NetworkInterceptor
import unnamed.PrefetchItemServiceImpl
import unnamed.StringStore as PrefetchStorageService
import unnamed.PrefetchStorageServiceImpl
import unnamed.WebviewPrefetcher as PrefetchWebviewServiceImpl
import unnamed.VoidCallback
import unnamed.PrefetchManager as PrefetchManagerImpl

@Module
class PrefetchModule {

    // region providers

    @Provides
    @Named
    fun providePrefetchDirectory(
        context: Context
    ): File {
        // Sub-folder named "prefetch" under the app's cache directory. Constructing the File only
        // builds the path and does not create the folder.
        return File(context.cacheDir, "prefetch")
    }

    @Provides
    @Named
    fun provideNetworkBuilderService(
        @Named networkConfiguration: NetworkConfiguration,
        client: HttpClient.Builder,
        networkInterceptor: NetworkInterceptor
    ): NetworkBuilderService {
        return NetworkClientFactory(networkConfiguration, client, networkInterceptor)
    }

    @Provides
    @Named
    fun provideNetworkConfiguration(networkConfiguration: NetworkConfigurationImpl): NetworkConfiguration {
        return networkConfiguration
    }

    @Provides
    @Named
    fun provideHttpCache(@Named cacheDir: File): HttpCache {
        // The cache limit is 20 * 1024 * 1024 = 20,971,520 bytes (20 MiB). The L suffix makes the
        // final product a Long, which is the type the Cache constructor takes for its size.
        return HttpCache(cacheDir, 20 * 1024 * 1024L)
    }

    @Provides
    fun providePrefetchItemService(
        confManager: ConfManager<Configuration>,
        moshi: JsonConverter,
        editorialContentService: EditorialRepository,
        @Named networkBuilderService: NetworkBuilderService,
        errorBuilder: ErrorBuilder
    ): VoidCallback {
        // The item service is the only one given the EditorialRepository. The webview service gets
        // the storage service instead.
        return PrefetchItemServiceImpl(
            confManager,
            moshi,
            editorialContentService,
            networkBuilderService,
            errorBuilder,
        )
    }

    @Provides
    fun providePrefetchManager(
        confManager: ConfManager<Configuration>,
        prefetchWebviewService: AnalyticsCallbacks,
        prefetchItemService: VoidCallback
    ): MainActivityBinder {
        // Arguments are positional: the configuration manager first, then the webview service
        // (typed AnalyticsCallbacks), then the item service (typed VoidCallback).
        return PrefetchManagerImpl(
            confManager,
            prefetchWebviewService,
            prefetchItemService,
        )
    }

    @Provides
    fun providePrefetchWebviewService(
        prefetchStorageService: PrefetchStorageService,
        @Named networkBuilderService: NetworkBuilderService,
        moshi: JsonConverter,
        errorBuilder: ErrorBuilder
    ): AnalyticsCallbacks {
        return PrefetchWebviewServiceImpl(
            prefetchStorageService,
            networkBuilderService,
            moshi,
            errorBuilder
        )
    }

    @Provides
    fun providePrefetchStorageService(prefetchStorageServiceImpl: PrefetchStorageServiceImpl): PrefetchStorageService {
        // Binds the storage implementation to the StringStore type that
        // providePrefetchWebviewService asks for.
        return prefetchStorageServiceImpl
    }

    // endregion

}
