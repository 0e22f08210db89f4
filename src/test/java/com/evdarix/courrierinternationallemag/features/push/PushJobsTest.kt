/*
 * Tests the push wiring in the started app, against a back end whose configuration carries a new
 * analytics hash and a mapping that sends the push-token event to Batch. The first test builds a
 * notification through the interceptor the app registered with Batch. It then starts MainActivity
 * with that notification's content intent and waits for the route controller to show the deep
 * link's screen. The second test waits for the refreshed configuration and refreshes the embedded
 * contents so the new mapping is loaded. It then clears the events tracked so far, hands a token
 * to the Firebase listener service and expects exactly one tracked event.
 */
package com.evdarix.courrierinternationallemag.features.push

import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.batch.android.Batch
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.PublisherBackend
import unnamed.AppComponentImpl
import unnamed.PushTokenReceivedEvent
import unnamed.TabWebViewFragment
import unnamed.requireCoreComponent
import java.io.File
import java.nio.file.Files

/**
 * Push in the started app: the push SDK is set up at the start, a tap on a push with a deep link opens
 * its screen through MainActivity, and a new push token is tracked (the served analytics mapping sends it to Batch).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushJobsTest {

    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CriApplication

    /** Idles the main looper until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Returns true as soon as done holds, so callers can assert on the result. It returns
        // false once all rounds have passed.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    @Test
    fun aTapOnAPushWithADeepLinkOpensItsScreenThroughMainActivity() {
        // Lets start-up work run so that the interceptor is installed before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // the notification as the push SDK posts it, after the app's interceptor (installed at the start)
        val interceptor = Batch.Push.notificationInterceptor!!
        // The push payload carries the deep link inside a JSON string under the com.batch key.
        val extras = Bundle().apply { putString("com.batch", """{"l": "newsapp://hebdo"}""") }
        // The builder is made on the app's notification channel. The interceptor fills it in,
        // including the intent a tap sends.
        val notification = interceptor.getPushNotificationCompatBuilder(app, NotificationCompat.Builder(app, "courrierinternational_channel"), extras, 7).build()

        // The Robolectric shadow exposes the intent wrapped in the PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()

        assertEquals(MainActivity::class.java.name, tap.component?.className)
        val screen = { activity.requireCoreComponent().getRouteController().getCurrentFragment() }
        // The result of the wait is ignored, and the assertions below report a screen that never
        // appeared.
        waitFor { screen()?.arguments?.getString("editorial.id") == "tab_hebdo" }
        assertTrue(screen() is TabWebViewFragment)
        assertEquals("tab_hebdo", screen()?.arguments?.getString("editorial.id"))
    }

    @Test
    fun aNewPushTokenIsTracked() {
        val component = app.state as AppComponentImpl
        // the embedded contents are refreshed as the app does on a new configuration, which brings the served mapping
        val confManager = component.confManager()
        // Waits until the loaded configuration lists the analytics content with the hash changed
        // before the class.
        assertTrue(waitFor { confManager.conf.embeddedContents?.contentsInfo?.get("analytics")?.hash == "analytics-2" })
        // The refresher is called as it would be on a configuration change, with the current
        // configuration given as both old and new.
        component.embeddedContentRefresher().onConfigurationChanged(confManager.conf, confManager.conf)
        // The mapping counts as loaded once the push-token event resolves to at least one Batch
        // tag.
        assertTrue(waitFor { component.analyticsService().getEvents(PushTokenReceivedEvent("x"), "batch").orEmpty().isNotEmpty() })
        // Events tracked during start-up are dropped, so the check below sees only those caused by
        // the new token.
        Batch.Profile.trackedEvents.clear()

        // The service is created as the system would create it before handing it a token.
        Robolectric.buildService(FirebaseListenerService::class.java).create().get().onNewToken("token-1")

        // Exactly one event is expected, named by the mapping's Batch tag.
        assertTrue(waitFor { Batch.Profile.trackedEvents.map { it.first } == listOf("push_token") })
    }

    companion object {
        private var backend: PublisherBackend? = null

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            val data = Files.createTempDirectory("push-data").toFile()
            File("stubs/standin/backend/data").copyRecursively(data)
            // a new version of the analytics mapping (new hash), so the app downloads it
            File(data, "app/v1/free-android-phone/configuration.json").apply { writeText(readText().replace("\"analytics-1\"", "\"analytics-2\"")) }
            backend = PublisherBackend(data).start().apply {
                // The mapping sends push_token_received to Batch as a single event allowed in the
                // background.
                publishEmbeddedContent("analytics.json", """{"events": {"push_token_received": {"tags": [
                    {"provider": "batch", "type": "event", "name": "push_token", "allowed_in_background": true}]}}}""")
            }
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
            System.clearProperty("conf.environment")
        }
    }
}
