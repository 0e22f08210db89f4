/*
 * Assembles the configuration chain by hand from ConfModule's providers, using a
 * NetworkConfiguration that reports no connection, so the saved file and the bundled asset are
 * what supply the configuration. Each test arranges storage and files first, then builds a fresh
 * ConfManager that reads them: nothing saved, a saved file with the current version recorded, or a
 * saved file after a version-code bump. The last test feeds the manager's configuration to
 * EmbeddedContentModule's chain and checks that an embedded content falls back to its asset.
 */
package com.evdarix.courrierinternationallemag.features.configuration

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.evdarix.courrierinternationallemag.di.module.DeviceStorageModule
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.configuration.model.metadata.MetadataConfiguration
import com.evdarix.courrierinternationallemag.features.embeddedcontent.EmbeddedContentModule
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.filters.filterUser
import fr.torralio.foundation.filters.phoneApp
import java.io.File
import java.util.Date
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppVersionProvider
import unnamed.AssetFileManager
import unnamed.ConfFileProvider
import unnamed.ConfRepository
import unnamed.ConfigurationJsonAdapter
import unnamed.DeviceInfo
import unnamed.NetworkClientFactory
import unnamed.NetworkConfiguration
import unnamed.NetworkInterceptor
import unnamed.Result2

/** The configuration is loaded at start through ConfModule's chain: ConfManager -> ConfRepository -> file or bundled asset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigurationLoadingTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * These are the same adapters as the app's parser, shared here by the parser and the file
     * source.
     */
    private val moshi = configurationMoshi()

    /** No network here: the remote source answers a failure without calling out. */
    private val offline = object : NetworkConfiguration {
        override val cache: Cache? = null
        override val cookieJar: CookieJar? = null
        override val headersParameters = hashMapOf<String, String>()
        override val queryParameters = hashMapOf<String, String>()
        override val interceptor = Interceptor { it.proceed(it.request()) }
        override val isConnected = false
    }

    private val confModule = ConfModule()
    /**
     * Device storage is shared by the selector's preferences and the version provider, so what a
     * test writes through one is seen by the other.
     */
    private val storage = DeviceStorageModule().provideDeviceStorage(context)
    private val parser = confModule.provideConfParser(ConfigurationJsonAdapter(moshi))
    /**
     * The selector decides which configuration is current and where its saved file lives, and the
     * tests expect it to pick the free phone configuration whose bundled hash is
     * bundled-phone-free.
     */
    private val selector = confModule.provideConfSelector(context, confModule.provideConfPreferences(storage), DeviceInfo(context))
    private val fileSource = confModule.provideMoshiConfRepository(confModule.provideConfFileProvider(ConfFileProvider()), moshi)
    /**
     * This provider compares the installed version code with the one stored, and
     * setToCurrentVersion records the installed code.
     */
    private val versions = AppVersionProvider(context, storage)

    /**
     * A new manager is built on each call, so it loads from the storage and files as the test has
     * just left them.
     */
    private fun confManager(): ConfManager<Configuration> {
        val fetcher = ConfNetworkModule().provideNetworkService(
            offline, NetworkClientFactory(offline, OkHttpClient.Builder(), NetworkInterceptor())
        )
        val repository = confModule.provideConfRepository(
            ConfRepository(
                confModule.provideConfServiceRepository(fetcher, parser),
                fileSource,
                confModule.provideAssetConfRepository(AssetFileManager(context), parser),
                selector,
                versions
            )
        )
        // The refresh use case is given the same repository, selector and storage as the manager.
        return confModule.provideConfManager(
            repository, confModule.provideRefreshConfDataUseCase(repository, selector, storage), selector
        )
    }

    /**
     * This is a minimal saved configuration with only the metadata hash and date, and the date is
     * parsed by the same Moshi Date adapter used for served files.
     */
    private fun stored(hash: String, date: String) = Configuration(
        metadata = MetadataConfiguration(premium = false, hash = hash, date = moshi.adapter(Date::class.java).fromJson("\"$date\""))
    )

    @Test
    fun atStartTheBundledConfigurationIsLoaded() {
        // As a precondition, no file is saved at the selected path, so only the bundled asset can
        // answer.
        assertFalse(File(selector.currentConfiguration.path).exists())

        val conf = confManager().conf

        assertEquals("bundled-phone-free", conf.hash)
        // The bundled success_interval is 21600 s, which is six hours.
        assertEquals(21_600.0, conf.successInterval, 0.0)
        // A logged-out non-subscriber on the phone app gets these three tabs in this order.
        assertEquals(listOf("tab_home", "tab_magazine", "tab_menu"), conf.tabs(phoneApp, filterUser(loggedIn = false, subscriber = false)).map { it.id })
        // The keys are compared as a set, so their order is not checked.
        assertEquals(setOf("analytics", "subscription-webview", "rubrics"), conf.embeddedContents?.contentsInfo?.keys)
    }

    @Test
    fun aSavedConfigurationIsPreferredToTheBundledOne() {
        // The installed version is recorded as current, so the start below is not treated as an
        // update.
        versions.setToCurrentVersion()
        fileSource.save(stored("saved", "2026-06-01T00:00:00.000Z"), selector.currentConfiguration)

        // The saved hash wins over the bundled one.
        assertEquals("saved", confManager().conf.hash)
    }

    @Test
    fun afterAnUpdateANewerBundledConfigurationReplacesTheSavedOne() {
        // The app was updated: its version code is above the one last stored (none).
        @Suppress("DEPRECATION")
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionCode = 2
        fileSource.save(stored("saved-old", "2025-01-01T00:00:00.000Z"), selector.currentConfiguration)

        // On an update, the bundled configuration is chosen over the older saved one.
        assertEquals("bundled-phone-free", confManager().conf.hash)
        // The bundled configuration was written over the saved file.
        assertTrue(File(selector.currentConfiguration.path).readText().contains("bundled-phone-free"))
    }

    @Test
    fun anEmbeddedContentFallsBackToItsAssetWhenTheServerFails() {
        val module = EmbeddedContentModule()
        // The embedded-content items come from the loaded bundled configuration.
        val items = module.provideConfigurationNetwork(confManager())
        val network = module.provideNamedNetworkFileManager(
            module.provideNetworkBuilderService(offline, OkHttpClient.Builder(), NetworkInterceptor())
        )
        val repository = module.provideEmbeddedContentRepository(
            network,
            module.provideNamedAssetFileManager(module.provideAssetFileManager(context)),
            module.provideNamedFileManager(module.provideFileProvider(context)),
        )
        val manager = module.provideEmbeddedContentManager(items, repository)
        // first throws if the configuration lists no rubrics content.
        val rubrics = items.items.first { it.name == "rubrics" }

        // Nothing answers at the content's address: the download fails and the bundled asset is read.
        assertTrue(repository.createExistenceFetcher(rubrics) is Result2.Failure)
        // After the failed download, the content is read from the bundled asset, and a word of its
        // text is checked.
        assertTrue(manager.openEmbeddedContent("rubrics").bufferedReader().readText().contains("Politique"))
    }
}
