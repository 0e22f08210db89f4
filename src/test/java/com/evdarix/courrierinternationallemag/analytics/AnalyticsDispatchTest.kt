/*
 * Two Robolectric tests of the analytics path. The class setup copies the back end's data, bumps
 * the analytics content hash, turns the consent module on and publishes a small mapping. It also
 * starts a loopback HTTPS server that records request paths. Each test first waits until that
 * mapping reaches the app, then tracks one push token event. It checks the result against Batch's
 * recorded events and the recorded paths.
 */
package com.evdarix.courrierinternationallemag.analytics

import android.os.Looper
import com.batch.android.Batch
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import javax.net.ssl.SSLContext
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.PublisherBackend
import unnamed.AnalyticsTrackerImpl
import unnamed.AppComponentImpl
import unnamed.ConsentPurpose
import unnamed.PermissionStatus
import unnamed.PushTokenReceivedEvent
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.Collections
import java.util.Date

/**
 * Analytics dispatch in the started app: the tracker holds events until it is ready, then hands them
 * to the providers, which send what the served analytics mapping says (Batch to its SDK, Forecast to its
 * endpoint); a provider whose consent purpose is refused gets nothing.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AnalyticsDispatchTest {

    /**
     * The application's state, cast to AppComponentImpl to reach its services.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as CriApplication).state as AppComponentImpl

    /** Idles the main looper until [done] or 10 s (the mapping is fetched and events are sent off the main thread). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Polls by draining the main looper and sleeping 100 ms between checks, and returns false
        // once the rounds run out.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    /**
     * Reads Batch.Profile.trackedEvents under its own lock, since events arrive off the main
     * thread. It keeps only each entry's first component, the event name.
     */
    private fun batchEvents() = synchronized(Batch.Profile.trackedEvents) { Batch.Profile.trackedEvents.map { it.first } }

    /** Refreshes the embedded contents as the app does on a new configuration, and waits for the served mapping. */
    private fun mappingLoaded() {
        val confManager = component.confManager()
        // First waits until the configuration lists the analytics content under the new hash that
        // startBackEnd wrote.
        assertTrue(waitFor { confManager.conf.embeddedContents?.contentsInfo?.get("analytics")?.hash == "analytics-2" })
        // Passing the same configuration as both old and new triggers the refresh by hand.
        component.embeddedContentRefresher().onConfigurationChanged(confManager.conf, confManager.conf)
        // The mapping counts as loaded once the push token event maps to at least one batch tag.
        assertTrue(waitFor { component.analyticsService().getEvents(PushTokenReceivedEvent("x"), "batch").orEmpty().isNotEmpty() })
    }

    @Test
    fun anEventTrackedBeforeTheTrackerIsReadyReachesAProviderOnceItIs() {
        mappingLoaded()
        Batch.Profile.trackedEvents.clear()
        // A fresh tracker, separate from the app's own, so its start can be held back.
        val tracker = AnalyticsTrackerImpl(component.appDispatchers(), component.confManager())

        tracker.trackEvent(PushTokenReceivedEvent("token-1"), null)
        // Leaves time for a dispatch to happen if events were not held, and the list must still be
        // empty afterwards.
        Thread.sleep(300)
        assertEquals(emptyList<String>(), batchEvents())

        tracker.start(component)
        // start releases the held event, which must reach Batch exactly once, as push_token.
        assertTrue(waitFor { batchEvents() == listOf("push_token") })
    }

    @Test
    fun aProviderWhoseConsentPurposeIsRefusedGetsNothing() {
        mappingLoaded()
        val cmp = component.cmpService()
        // Grants every purpose except personalization. Version 2 is the consent version written
        // into the served configuration.
        cmp.setAttributes(hashMapOf(
            "categories" to ConsentPurpose.entries.associate { it.value to (it != ConsentPurpose.PERSONALIZATION) },
            "date" to Date(), "version" to 2, "userId" to "user-1",
        ))
        assertTrue(waitFor { cmp.getSpan(ConsentPurpose.PERSONALIZATION) == PermissionStatus.REFUSED })
        Batch.Profile.trackedEvents.clear()
        // Both records are cleared after the consent setup, so only this test's event is counted.
        forecastPosts.clear()

        component.analytics().trackEvent(PushTokenReceivedEvent("token-2"), null)

        // Batch, whose purpose is granted, still gets the event. The sleep below then gives a
        // forecast post time to arrive if one were sent.
        assertTrue(waitFor { batchEvents() == listOf("push_token") })
        Thread.sleep(500)
        assertEquals(emptyList<String>(), forecastPosts.toList()) // Forecast's purpose is personalization
    }

    companion object {
        private var backend: PublisherBackend? = null
        private var forecast: HttpsServer? = null
        /**
         * Synchronized because the server's thread adds paths while the test thread reads and
         * clears them.
         */
        private val forecastPosts: MutableList<String> = Collections.synchronizedList(mutableListOf())

        /** The served analytics mapping: the push token event goes to Batch and to Forecast's endpoint. */
        private const val ANALYTICS = """{"events": {"push_token_received": {"tags": [
            {"provider": "batch", "type": "event", "name": "push_token", "allowed_in_background": true},
            {"provider": "forecast", "type": "event", "sub_type": "track", "name": "push_token",
             "endpoint": "https://127.0.0.1:8091/forecast", "allowed_in_background": true}]}}}"""

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            val data = Files.createTempDirectory("analytics-data").toFile()
            File("stubs/standin/backend/data").copyRecursively(data)
            // a new version of the analytics mapping (new hash), so the app downloads it,
            // and the consent module on (consent version 2), so the user's choice is kept
            File(data, "app/v1/free-android-phone/configuration.json").apply {
                val conf = JSONObject(readText().replace("\"analytics-1\"", "\"analytics-2\""))
                conf.put("cmp", JSONObject(mapOf("active" to true, "version" to 2)))
                writeText(conf.toString())
            }
            // publishEmbeddedContent serves ANALYTICS as analytics.json from the started back end.
            backend = PublisherBackend(data).start().apply { publishEmbeddedContent("analytics.json", ANALYTICS) }
            // Forecast's endpoint: HTTPS (the app sends no cleartext) with the stand-in's certificate, which the app trusts
            val standInCertificate = Class.forName("standin.backend.LoopbackCertificate").let { it.getMethod("getServerContext").invoke(it.getField("INSTANCE").get(null)) as SSLContext }
            // Bound to the loopback address on the port the mapping's endpoint names. A backlog of
            // 0 leaves the queue length to the system.
            forecast = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 8091), 0).apply {
                httpsConfigurator = HttpsConfigurator(standInCertificate)
                // Records each request's path and answers 204 with no body, which the -1 length
                // states.
                createContext("/") { exchange -> forecastPosts.add(exchange.requestURI.path); exchange.sendResponseHeaders(204, -1); exchange.close() }
                start()
            }
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
            // stop(0) closes the server without waiting for open exchanges to finish.
            forecast?.stop(0)
            System.clearProperty("conf.environment")
        }
    }
}
