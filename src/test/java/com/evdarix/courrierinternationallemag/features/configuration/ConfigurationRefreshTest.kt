/*
 * Builds the same ConfModule chain as the loading test, but with a connected NetworkConfiguration,
 * against a PublisherBackend in a per-test temporary folder that the tests republish to between
 * refreshes. In @Before, the selector is created only after conf.environment is set, so the chain
 * resolves to the loc environment. confManager keeps the refresh use case in updater, so refresh
 * can call the foreground update directly and tests can rewrite its lastUpdateKey in the shared
 * storage to move the last refresh back in time.
 */
package com.evdarix.courrierinternationallemag.features.configuration

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.evdarix.courrierinternationallemag.di.module.DeviceStorageModule
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule
import fr.torralio.configuration.ConfManager
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import standin.backend.PublisherBackend
import unnamed.AppVersionProvider
import unnamed.AssetFileManager
import unnamed.ConfFileProvider
import unnamed.ConfRepository
import unnamed.ConfigUpdater
import unnamed.ConfigurationJsonAdapter
import unnamed.ConfigurationManager
import unnamed.DeviceInfo
import unnamed.NetworkClientFactory
import unnamed.NetworkConfiguration
import unnamed.NetworkInterceptor
import unnamed.Result2

/**
 * With the setting `conf.environment=conf-loc-free`, the configuration chain ConfModule builds loads and refreshes
 * its configuration, over the app's own TLS client, from the stand-in back end (stubs/standin/backend) on this
 * machine (the `loc` environment has no bundled configuration).
 * TLS is the JDK's (Robolectric's Conscrypt off), whose default trust store the stand-in names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ConfigurationRefreshTest {

    /**
     * A fresh temporary folder for each test holds the backend's data, so no test sees files
     * another test published.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: PublisherBackend

    private val context: Context = RuntimeEnvironment.getApplication()

    private val moshi = configurationMoshi()

    private val online = object : NetworkConfiguration {
        override val cache: Cache? = null
        override val cookieJar: CookieJar? = null
        override val headersParameters = hashMapOf<String, String>()
        override val queryParameters = hashMapOf<String, String>()
        override val interceptor = Interceptor { it.proceed(it.request()) }
        override val isConnected = true
    }

    private val confModule = ConfModule()
    private val storage = DeviceStorageModule().provideDeviceStorage(context)
    private val parser = confModule.provideConfParser(ConfigurationJsonAdapter(moshi))
    private lateinit var selector: ConfigurationManager
    private lateinit var updater: ConfigUpdater<Configuration>

    /**
     * The hash is also given to the rubrics content. Its URL is built from the backend's base URL,
     * so this is only valid once the backend has started. The 21600 and 3600 intervals are the
     * ones the interval test moves past.
     */
    private fun served(hash: String, date: String) =
        """{"metadata":{"premium":false,"hash":"$hash","date":"$date","success_interval":21600,"failure_interval":3600},
           "embedded_contents":{"contents_info":{"rubrics":{"cache_file_name":"rubrics.json",
           "url":"${backend.baseUrl}app/v1/embedded/rubrics.json","hash":"$hash"}}}}"""

    @Before
    fun startBackend() {
        System.setProperty("conf.environment", "conf-loc-free")
        selector = confModule.provideConfSelector(context, confModule.provideConfPreferences(storage), DeviceInfo(context))
        // The backend starts on an empty folder and then serves served-1 as the free-android-phone
        // configuration, before any manager is built.
        backend = PublisherBackend(folder.newFolder("backend")).start()
        backend.publishConfiguration("free-android-phone", served("served-1", "2026-02-01T00:00:00.000Z"))
    }

    @After
    fun stopBackend() {
        backend.stop()
        // The property is cleared so other test classes do not inherit the loc environment.
        System.clearProperty("conf.environment")
    }

    private fun confManager(): ConfManager<Configuration> {
        val fetcher = ConfNetworkModule().provideNetworkService(
            online, NetworkClientFactory(online, OkHttpClient.Builder(), NetworkInterceptor())
        )
        val repository = confModule.provideConfRepository(
            ConfRepository(
                confModule.provideConfServiceRepository(fetcher, parser),
                confModule.provideMoshiConfRepository(confModule.provideConfFileProvider(ConfFileProvider()), moshi),
                confModule.provideAssetConfRepository(AssetFileManager(context), parser),
                selector,
                AppVersionProvider(context, storage)
            )
        )
        // The use case is kept in a field so refresh and the interval test use the same instance
        // the manager was given.
        updater = confModule.provideRefreshConfDataUseCase(repository, selector, storage)
        return confModule.provideConfManager(repository, updater, selector)
    }

    /** What ConfManager does when the app comes to the foreground. */
    private fun refresh(manager: ConfManager<Configuration>) =
        updater.updateConfiguration(manager, selector.currentConfiguration, false)

    @Test
    fun theLocEnvironmentLoadsFromTheStandInAndARefreshTakesItsNewerConfiguration() {
        val manager = confManager()
        // The selector picked the loc environment from the property.
        assertEquals("conf-loc-free", selector.currentConfiguration.id)
        // Building the manager loaded served-1 from the backend.
        assertEquals("served-1", manager.conf.hash)

        backend.publishConfiguration("free-android-phone", served("served-2", "2026-03-01T00:00:00.000Z"))

        // Success(true) means the refresh took the newer configuration, while Success(false)
        // further down means no newer configuration was taken.
        assertEquals(Result2.Success(true), refresh(manager))
        assertEquals("served-2", manager.conf.hash)
    }

    @Test
    fun aNewerConfigurationIsTakenOnlyOnceTheIntervalHasPassed() {
        val manager = confManager()
        // This first refresh records its time under lastUpdateKey, so the next one is not yet due.
        refresh(manager)
        backend.publishConfiguration("free-android-phone", served("served-2", "2026-03-01T00:00:00.000Z"))

        // Right after a refresh, the newer served-2 is not taken.
        assertEquals(Result2.Success(false), refresh(manager))
        assertEquals("served-1", manager.conf.hash)

        // The last refresh, a success, was over an hour (failure_interval) ago: not yet due.
        storage.putValue(updater.lastUpdateKey, System.currentTimeMillis() - 3_601_000)
        assertEquals(Result2.Success(false), refresh(manager))
        assertEquals("served-1", manager.conf.hash)

        // The last refresh, a success, was over six hours (success_interval) ago.
        storage.putValue(updater.lastUpdateKey, System.currentTimeMillis() - 21_601_000)
        assertEquals(Result2.Success(true), refresh(manager))
        assertEquals("served-2", manager.conf.hash)
    }

    @Test
    fun aFailedRefreshKeepsTheConfigurationInUse() {
        val manager = confManager()
        // With the backend stopped after the first load, the refresh request cannot succeed.
        backend.stop()

        assertTrue(refresh(manager) is Result2.Failure)
        // The configuration loaded at construction stays in use.
        assertEquals("served-1", manager.conf.hash)
    }

    @Test
    fun anEmbeddedContentIsDownloadedFromTheStandInAndFallsBackToItsAssetWhenTheServerFails() {
        val module = EmbeddedContentModule()
        // The items come from the configuration served by the backend, whose rubrics URL points at
        // the backend's embedded path.
        val items = module.provideConfigurationNetwork(confManager())
        val network = module.provideNamedNetworkFileManager(
            module.provideNetworkBuilderService(online, OkHttpClient.Builder(), NetworkInterceptor())
        )
        val repository = module.provideEmbeddedContentRepository(
            network,
            module.provideNamedAssetFileManager(module.provideAssetFileManager(context)),
            module.provideNamedFileManager(module.provideFileProvider(context)),
        )
        val manager = module.provideEmbeddedContentManager(items, repository)
        val rubrics = items.items.first { it.name == "rubrics" }

        // The stand-in has no rubrics yet: the download fails and the bundled asset is read.
        assertTrue(repository.createExistenceFetcher(rubrics) is Result2.Failure)
        assertTrue(manager.openEmbeddedContent("rubrics").bufferedReader().readText().contains("Politique"))

        // rubrics.json is published with the hash served-1, which is the hash the served
        // configuration gives rubrics.
        backend.publishEmbeddedContent("rubrics.json", """{"metadata":{"hash":"served-1"},"rubrics":{"monde":{"index":0,"slug":"monde","title":"Monde"}}}""")
        // With the file published, the download now succeeds.
        assertEquals(Result2.Success(true), repository.createExistenceFetcher(rubrics))
        // The check looks for the rubric title from the published file, not from the asset text
        // checked above.
        assertTrue(manager.openEmbeddedContent("rubrics").bufferedReader().readText().contains("Monde"))
    }
}
