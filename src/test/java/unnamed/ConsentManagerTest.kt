/*
 * Checks when ConsentManager opens the consent dialog and what a posted choice leaves behind. Each
 * service is built like the graph's CMP module builds it: a CmpConsentStorage over the
 * application's preferences and an anonymous configuration whose trackEvent records events into
 * tracked. Services in the same test share those preferences, so a choice stored by one is read by
 * the next. Unconfined dispatchers make start and setAttributes finish their work before they
 * return.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.webview.model.WebviewTemplate
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** When the consent dialog must be shown, and what a choice posted by the consent page leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentManagerTest {

    /**
     * Filled by the configuration's trackEvent, so a test can see the analytics events the service
     * reported.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    /** The consent settings of the configuration: active, with its version and re-ask delays (seconds). */
    private fun configuration(version: Int = 2, displayTimeout: Double = 3600.0, denyDisplayTimeout: Double = 60.0) =
        object : CmpModuleConfiguration {
            override val active = true
            override val version = version
            override val webViewBaseUrl = "http://localhost/"
            override val webViewJSInterfaceName = "LMDCmp"
            override val webViewTemplates: Map<String, WebviewTemplate>? = null
            override val nightModeToClassName = ""
            override val textSizeClazz = ""
            override val webviewNightModeToClassName = ""
            override val delayWebViewsRendering = false
            override val displayTimeout = displayTimeout
            override val denyDisplayTimeout = denyDisplayTimeout
            override val webviewReadyTimeout: Double? = null
            override val protectedMediaIdAllowedDomains: String? = null
            override val iabSdkId: Int? = null
            override val iabSdkVersion: Int? = null
            override fun compileCmpContentUrl(cmpModuleScreen: CmpModuleScreen): String? = null
            override fun handleWebResource(context: Context, url: Uri, webResourceResponse: WebResourceResponse?) = webResourceResponse
            override fun trackEvent(analyticsEvent: AnalyticsEvent, analyticsSource: AnalyticsSource?) {
                tracked.add(analyticsEvent)
            }
            override fun mapToSource(navigationInfo: NavigationInfo): AnalyticsSource? = null
            override fun mapToSource(source: String?): AnalyticsSource? = null
        }

    /** The consent service as the graph's CMP module builds it, over the app's preferences. */
    private fun consentService(configuration: CmpModuleConfiguration): CmpService {
        val storage = CmpConsentStorage(configuration, SharedPreferencesStore(RuntimeEnvironment.getApplication()))
        // Unconfined dispatchers run the service's coroutines on the calling thread, so every
        // effect has happened by the time a call returns.
        val dispatchers = CoroutinesDispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
        return ConsentManager(dispatchers, configuration, storage)
    }

    /** What the consent page posts: every purpose given [granted], at [date], for [version]. */
    private fun choice(granted: Boolean, date: Date, version: Int) = hashMapOf<String, Any>(
        "categories" to ConsentPurpose.entries.associate { it.value to granted },
        "date" to date,
        "version" to version,
        "userId" to "user-1",
    )

    @Test
    fun firstStartAsksForConsentAndRunsWhatWaitsForIt() {
        val service = consentService(configuration())
        var ready = false
        // The block is held until start; with no stored choice, starting opens the dialog and
        // releases the block.
        service.whenReady { ready = true }
        assertFalse(ready)

        service.start()

        assertTrue(ready)
        assertTrue(service.isRunning)
        // With nothing stored yet, each purpose is WAITING.
        assertEquals(PermissionStatus.WAITING, service.getSpan(ConsentPurpose.ANALYTICS))
    }

    @Test
    fun storedChoiceOfCurrentVersionKeepsTheDialogClosed() {
        val service = consentService(configuration(version = 2))
        service.start()
        var observed = 0
        service.addObserver { observed++ }

        service.setAttributes(choice(granted = true, date = Date(), version = 2))

        assertFalse(service.isRunning)
        assertEquals(PermissionStatus.ALLOWED, service.getSpan(ConsentPurpose.ANALYTICS))
        // A full grant takes the name "full consent", and the one choice notifies the observer
        // exactly once.
        assertEquals("full consent", service.name)
        assertEquals(1, observed)
        assertTrue(tracked.any { it is ConsentDidChangeEvent })
    }

    @Test
    fun newerConsentVersionAsksAgain() {
        // This service only stores a version-2 choice in the shared preferences, where the next
        // service reads it.
        consentService(configuration(version = 2)).apply {
            start()
            setAttributes(choice(granted = true, date = Date(), version = 2))
        }

        val service = consentService(configuration(version = 3))
        service.start()

        // The stored version 2 is older than the configured 3, so the dialog opens again.
        assertTrue(service.isRunning)
    }

    @Test
    fun refusalAsksAgainOnceTheDenyTimeoutHasElapsed() {
        val twoMinutesAgo = Date(System.currentTimeMillis() - 120_000L)
        val service = consentService(configuration(displayTimeout = 3600.0, denyDisplayTimeout = 60.0))
        service.start()

        // Granted 120 s ago, which is under the 3600 s display timeout, so the dialog stays
        // closed.
        service.setAttributes(choice(granted = true, date = twoMinutesAgo, version = 2))
        assertFalse(service.isRunning)

        // Refused at the same date: 120 s is past the 60 s deny timeout, so the dialog runs again
        // at once.
        service.setAttributes(choice(granted = false, date = twoMinutesAgo, version = 2))
        assertEquals(PermissionStatus.REFUSED, service.getSpan(ConsentPurpose.ADS))
        assertTrue(service.isRunning)
    }
}
