/*
 * Dagger wiring for loading the app Configuration. Three named ConfigStorage sources (bundled
 * asset, local file parsed with Moshi, remote fetcher) sit beside a ConfigurationManager that is
 * built over ConfPreferences and registers twelve environment and market entries, each with a
 * local file path and a remote URL. ConfigUpdater works through ConfigurationProvider2 and that
 * manager, and ConfManager combines the same pieces with an empty Configuration() as its default.
 * No binding here carries a scope annotation, so Dagger runs a provider for every injection that
 * asks for its type.
 */
package com.evdarix.courrierinternationallemag.features.configuration

import android.content.Context
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import javax.inject.Named
import unnamed.AssetConfigStorage
import unnamed.AssetFileManager
import unnamed.ConfFileProvider
import unnamed.ConfNetworkFetcher
import unnamed.ConfigurationJsonAdapter as ConfParser
import unnamed.ConfPreferences
import unnamed.ConfRepository
import unnamed.ConfigHelper
import unnamed.ConfigParser
import unnamed.ConfigStorage
import unnamed.ConfigUpdater
import unnamed.ConfigurationJsonParser
import unnamed.ConfigurationManager
import unnamed.ConfigurationOptions
import unnamed.ConfigurationProvider2
import unnamed.ConfigurationSource
import unnamed.DefaultConfigurationStore
import unnamed.DefaultStorageService
import unnamed.DeviceInfo
import unnamed.FileConfigStorage
import unnamed.FileStreamProvider
import com.squareup.moshi.Moshi
import unnamed.KeyBuilder as PathJoiner
import unnamed.ConfigurationModule

@Module
open class ConfModule {
    /**
     * Exposes the injected ConfRepository through the ConfigurationProvider2 interface, which both
     * ConfigUpdater and ConfManager below request, so changing the implementation only touches
     * this binding.
     */
    @Provides
    fun provideConfRepository(
        confDataRepository: ConfRepository<Configuration>,
    ): ConfigurationProvider2<Configuration> = confDataRepository

    /**
     * Bundled-asset source, keyed by ConfigurationModule.ASSET_DATA_SOURCE; it parses with
     * whatever ConfigParser<Configuration> is bound, which provideConfParser sets to the
     * ConfigurationJsonAdapter imported as ConfParser.
     */
    @Provides
    @Named(ConfigurationModule.ASSET_DATA_SOURCE)
    fun provideAssetConfRepository(
        assetFileManager: AssetFileManager,
        configurationParser: ConfigParser<Configuration>
    ): ConfigStorage<Configuration> = AssetConfigStorage(
        assetFileManager = assetFileManager,
        configurationParser = configurationParser,
    )

    /**
     * Binds ConfFileProvider as the FileStreamProvider that the file-backed source in
     * provideMoshiConfRepository reads through.
     */
    @Provides
    fun provideConfFileProvider(
        provider: ConfFileProvider
    ): FileStreamProvider = provider

    /**
     * The return type is left to inference, so the bound key is the type of this constructor call;
     * it has to equal the ConfigUpdater<Configuration> that provideConfManager requests, or that
     * request is not served by this provider.
     */
    @Provides
    fun provideRefreshConfDataUseCase(
        confRepository: ConfigurationProvider2<Configuration>,
        confSelector: ConfigurationManager,
        defaultStorageService: DefaultStorageService,
    ) = ConfigUpdater(confRepository, confSelector, defaultStorageService)

    /**
     * Single binding of the parser shared by the asset and remote sources; the file source does
     * not use it.
     */
    @Provides
    fun provideConfParser(confParser: ConfParser): ConfigParser<Configuration> = confParser

    /**
     * "conf-prod-free" is the default selection stored in preferences. It must match an id
     * registered in provideConfSelector, or no registered entry matches the default. A host may
     * choose another entry with the system property `conf.environment` (e.g. conf-loc-free).
     */
    @Provides
    fun provideConfPreferences(
        defaultStorageService: DefaultStorageService,
    ): ConfPreferences = DefaultConfigurationStore(
        defaultStorageService,
        System.getProperty("conf.environment") ?: "conf-prod-free"
    )

    /**
     * Combines the repository, updater and selector with Configuration() as the default value;
     * since nothing is scoped, the ConfigurationManager passed here and the one inside the
     * ConfigUpdater come from separate provideConfSelector calls, so each holds its own copy of
     * the twelve entries.
     */
    @Provides
    fun provideConfManager(
        confRepository: ConfigurationProvider2<Configuration>,
        refreshConfDataUseCase: ConfigUpdater<Configuration>,
        confSelector: ConfigurationManager,
    ): ConfManager<Configuration> = ConfManager(
        confRepository = confRepository,
        confDataUseCase = refreshConfDataUseCase,
        confSelector = confSelector,
        default = Configuration()
    )

    /**
     * Local-file source, keyed by FILE_DATA_SOURCE; unlike the other two it builds its own
     * ConfigurationJsonParser from the injected Moshi instead of using the bound ConfigParser, so
     * parser changes made through provideConfParser do not reach it.
     */
    @Provides
    @Named(ConfigurationModule.FILE_DATA_SOURCE)
    fun provideMoshiConfRepository(
        confFileProvider: FileStreamProvider,
        moshi: Moshi
    ): ConfigStorage<Configuration> = FileConfigStorage(
        provider = confFileProvider,
        configurationParser = ConfigurationJsonParser(moshi = moshi),
    )
    /**
     * Remote source, keyed by REMOTE_DATA_SOURCE; ConfNetworkFetcher comes from ConfNetworkModule,
     * which sets up its HTTP client under the "conf" qualifier.
     */
    @Provides
    @Named(ConfigurationModule.REMOTE_DATA_SOURCE)
    fun provideConfServiceRepository(
        confService: ConfNetworkFetcher,
        configurationParser: ConfigParser<Configuration>
    ): ConfigStorage<Configuration> = ConfigurationSource(
        confService = confService,
        configurationParser = configurationParser
    )
    /**
     * Registers every environment a build can select. Each entry is free or premium and takes its
     * local path from ConfigHelper.configFileName(market, deviceType) under the app files folder,
     * so all free entries point at one local file and all premium entries at another, whatever the
     * environment.
     */
    @Provides
    fun provideConfSelector(
        context: Context,
        confPreferences: ConfPreferences,
        deviceInfo: DeviceInfo
    ): ConfigurationManager {
        // Absolute path of the app's private internal files folder; every entry's local path
        // starts with it.
        val filesFolderPath = context.filesDir.absolutePath
        // Every addConfiguration call below goes to this one instance in a fixed order: prod, prd,
        // stg, int, tst, loc, each free before premium.
        val confManager = ConfigurationManager(confPreferences)
        // Read once and passed into every file name, analytics name and plan key, so the device
        // type is part of each entry's names.
        val deviceType = deviceInfo.deviceType

        // Production entry over the apps host. isProd comes from deviceInfo.isProductionBuild()
        // for every entry, not from the flavor, so a staging entry in a production build still
        // passes true.
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-prod-free",
                marketType = "free",
                flavor = "prod",
                menuName = "Production (via Fastly) Free",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("free", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("free", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("free", deviceType)
            )
        )
        // Same as conf-prod-free with "premium" in place of "free" for the file name, analytics
        // name and plan key.
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-prod-premium",
                marketType = "premium",
                flavor = "prod",
                menuName = "Production (via Fastly) Premium",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("premium", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("premium", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("premium", deviceType)
            )
        )
        // The prd entries use the same endpoint, file names and plan keys as the prod entries;
        // only id, flavor and menu label differ.
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-prd-free",
                marketType = "free",
                flavor = "prd",
                menuName = "PRD (Prod à l’origine) Free",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("free", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("free", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("free", deviceType)
            )
        )
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-prd-premium",
                marketType = "premium",
                flavor = "prd",
                menuName = "PRD (Prod à l’origine) Premium",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("premium", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("premium", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("premium", deviceType)
            )
        )
        // Staging entries differ from production only in the stg-apps host of the endpoint.
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-stg-free",
                marketType = "free",
                flavor = "stg",
                menuName = "STG (Staging) Free",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("free", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://stg-apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("free", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("free", deviceType)
            )
        )
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-stg-premium",
                marketType = "premium",
                flavor = "stg",
                menuName = "STG (Staging) Premium",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("premium", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://stg-apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("premium", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("premium", deviceType)
            )
        )
        // Integration entries point at the int-apps host.
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-int-free",
                marketType = "free",
                flavor = "int",
                menuName = "INT (Intégration) Free",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("free", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://int-apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("free", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("free", deviceType)
            )
        )
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-int-premium",
                marketType = "premium",
                flavor = "int",
                menuName = "INT (Intégration) Premium",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("premium", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://int-apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("premium", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("premium", deviceType)
            )
        )
        // Testing entries point at the tst-apps host.
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-tst-free",
                marketType = "free",
                flavor = "tst",
                menuName = "TST (Testing) Free",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("free", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://tst-apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("free", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("free", deviceType)
            )
        )
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-tst-premium",
                marketType = "premium",
                flavor = "tst",
                menuName = "TST (Testing) Premium",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("premium", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://tst-apps.news.example/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("premium", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
                subscriptionPlanKey = ConfigHelper.configFileName("premium", deviceType)
            )
        )
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-loc-free",
                marketType = "free",
                flavor = "loc",
                menuName = "LOC (Local) Free",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("free", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://127.0.0.1:8080/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("free", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                ),
            )
        )
        // Like conf-loc-free, this entry sets no subscriptionPlanKey.
        confManager.addConfiguration(
            ConfigurationOptions(
                id = "conf-loc-premium",
                marketType = "premium",
                flavor = "loc",
                menuName = "LOC (Local) Premium",
                path = PathJoiner.join(
                    filesFolderPath,
                    "/",
                    ConfigHelper.configFileName("premium", deviceType)
                ),
                remotePath = ConfigHelper.configUrl(
                    endpoint = "https://127.0.0.1:8080/app/v1/",
                    analyticsName = ConfigHelper.analyticsName("premium", deviceType),
                    isProd = deviceInfo.isProductionBuild()
                )
            )
        )
        // Returned unscoped, so each caller receives a fresh manager holding all twelve entries in
        // the order added.
        return confManager
    }
}
