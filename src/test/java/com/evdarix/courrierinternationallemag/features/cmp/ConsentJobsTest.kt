/*
 * Starts MainActivity against a local PublisherBackend whose configurations gain an active cmp
 * section, finds the CmpDialogFragment among the activity's fragments, and polls until its web
 * view has page data loaded. The page's choice is posted by calling the RouteBridge JavaScript
 * interface on a separate thread, and the result is read back from the app component's cmpService
 * and from PianoConsentState. The companion prepares and serves a temporary copy of the data and
 * removes it afterwards. One test renames a served page aside to make the load fail, then restores
 * it.
 */
package com.evdarix.courrierinternationallemag.features.cmp

import android.os.Looper
import android.view.View
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.cmp.CmpModuleScreen
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.PublisherBackend
import unnamed.AppComponentImpl
import unnamed.CmpDialogFragment
import unnamed.ConditionsFragment
import unnamed.ConsentPurpose
import unnamed.PermissionStatus
import unnamed.PianoConsentState
import unnamed.RouteBridge
import unnamed.requireCoreComponent
import java.io.File
import java.nio.file.Files

/**
 * The consent job through the started app: with a `cmp` section in the served configuration, a first
 * start opens the consent dialog on the page the stand-in serves at `cmp.bootstrap_url`; the choice the page posts
 * through its JavaScript interface is stored and reaches the analytics provider the consent gates (Piano). Settings'
 * Conditions → Cookies opens the same dialog on its parameters page; a page that cannot be loaded shows the error
 * with a retry. The served data are a copy of stubs/standin/backend/data with the `cmp` section added, so the
 * other tests start without the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ConsentJobsTest {

    /**
     * This returns the first CmpDialogFragment the fragment manager holds, or null once the dialog
     * is gone.
     */
    private fun MainActivity.consentDialog(): CmpDialogFragment? =
        supportFragmentManager.fragments.filterIsInstance<CmpDialogFragment>().firstOrNull()

    /** The dialog once its page is loaded into its web view (fetched off the main thread), at most 10 s. */
    private fun MainActivity.waitForConsentPage(): CmpDialogFragment? {
        // There are 100 rounds of 100 ms, so the wait is bounded at about 10 s.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The page counts as ready once the dialog exists and Robolectric has recorded a
            // loadDataWithBaseURL call on its web view; the return leaves the whole function.
            consentDialog()?.takeIf { it.webView?.let { w -> shadowOf(w).lastLoadDataWithBaseURL } != null }?.let { return it }
            Thread.sleep(100)
        }
        // Returning null lets each caller assert with its own message when the page never loaded.
        return null
    }

    /**
     * done is polled up to 50 times, about 5 s, and the function returns silently on timeout,
     * leaving the assertions that follow to report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * What the page's "accept all" button posts through the interface the dialog gives the page, then its close; on a
     * thread of its own, as the web view calls its JavaScript interfaces off the main thread.
     */
    private fun acceptAllOnThePage(dialog: CmpDialogFragment) {
        val bridge = shadowOf(dialog.webView).getJavascriptInterface("LMDAndroid") as RouteBridge
        // Every ConsentPurpose is marked granted, keyed by its value, to form the page's
        // categories map.
        val categories = JSONObject(ConsentPurpose.entries.associate { it.value to true })
        // The core.updateConsent message is built with categories, date, user id and version 2,
        // which matches the version in the served cmp section.
        val choice = JSONObject(mapOf("action" to "core.updateConsent", "parameters" to JSONObject(
            mapOf("categories" to categories, "date" to "2026-12-14T10:00:00.000Z", "version" to 2, "userId" to "standin-user")))).toString()
        // join() blocks until both messages are handled, so the polling that follows starts after
        // the bridge received them, and the choice is always posted before the close.
        Thread {
            bridge.lmdHandleAction(choice)
            bridge.lmdHandleAction("""{"action":"core.closeWebview","parameters":{}}""")
        }.apply { start(); join() }
    }

    @Test
    fun aFirstStartOpensTheConsentDialogAndThePostedChoiceIsStoredForTheGatedProvider() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val dialog = activity.waitForConsentPage()

        assertNotNull("the consent dialog did not show its page", dialog)
        // A first start opens the STANDARD module screen.
        assertEquals(CmpModuleScreen.STANDARD, dialog!!.moduleScreen)
        assertTrue(shadowOf(dialog.webView).lastLoadDataWithBaseURL.data.contains("Vos choix de confidentialité"))

        acceptAllOnThePage(dialog)

        val cmpService = (activity.requireCoreComponent() as AppComponentImpl).cmpService()
        // This waits for both the stored ANALYTICS status and the dialog's removal before they are
        // asserted one by one.
        waitUntil { cmpService.getSpan(ConsentPurpose.ANALYTICS) == PermissionStatus.ALLOWED && activity.consentDialog() == null }
        assertEquals(PermissionStatus.ALLOWED, cmpService.getSpan(ConsentPurpose.ANALYTICS))
        // After the close, the consent service no longer reports itself as running.
        assertFalse(cmpService.isRunning)
        assertEquals(null, activity.consentDialog())
        // the analytics provider the consent gates (Piano) switches its visitor to opt-in
        waitUntil { PianoConsentState.instance?.visitorPrivacy?.mode == "optin" }
        assertEquals("optin", PianoConsentState.instance?.visitorPrivacy?.mode)
    }

    @Test
    fun conditionsCookiesOpensTheConsentDialogOnItsParametersPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first-start dialog is answered and closed first, so the dialog checked below is the
        // one Cookies opens.
        acceptAllOnThePage(activity.waitForConsentPage()!!)
        waitUntil { activity.consentDialog() == null }
        val component = activity.requireCoreComponent() as AppComponentImpl
        // The conditions screen is opened through the settings scheme service, and the test waits
        // for the route controller to show it before casting.
        component.settingsSchemeService().openConditions()
        waitUntil { component.getRouteController().getCurrentFragment() is ConditionsFragment }
        val conditions = component.getRouteController().getCurrentFragment() as ConditionsFragment

        // requireViewById throws if the cookies entry is missing from the layout.
        conditions.requireView().requireViewById<View>(R.id.text_view_cookies).performClick()

        val dialog = activity.waitForConsentPage()
        assertNotNull("Cookies did not open the consent dialog", dialog)
        // From Cookies, the dialog opens the PARAMETERS module screen instead of STANDARD.
        assertEquals(CmpModuleScreen.PARAMETERS, dialog!!.moduleScreen)
        assertTrue(shadowOf(dialog.webView).lastLoadDataWithBaseURL.data.contains("Paramètres des cookies"))
    }

    @Test
    fun aConsentPageThatCannotBeLoadedShowsTheErrorAndRetryLoadsIt() {
        // The standard module page in the served data is moved aside so the dialog's fetch fails,
        // and the finally block puts it back even when an assertion fails, because the class's
        // other tests share this data.
        val page = File(backend!!.dataDir, "app/v1/cmp/standard.json")
        val aside = File(page.path + ".aside")
        // check fails the test at once if the rename did not happen.
        check(page.renameTo(aside))
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // This waits until the dialog is attached and its error layout is visible.
            waitUntil { activity.consentDialog()?.let { it.isAdded && it.errorLayout.visibility == View.VISIBLE } == true }

            val dialog = activity.consentDialog()!!
            assertEquals(View.VISIBLE, dialog.errorLayout.visibility)
            // No page data was ever loaded into the web view.
            assertEquals(null, shadowOf(dialog.webView).lastLoadDataWithBaseURL)

            // The page is restored before the retry, so the second fetch can succeed.
            check(aside.renameTo(page))
            dialog.requireView().requireViewById<View>(R.id.retryBtn).performClick()

            assertNotNull("retry did not load the page", activity.waitForConsentPage())
            // A successful retry hides the error layout on the same dialog.
            assertEquals(View.GONE, dialog.errorLayout.visibility)
        } finally {
            // The file is only moved back if the try block did not already do it.
            if (aside.exists()) aside.renameTo(page)
        }
    }

    companion object {
        /**
         * The backend is started once for the class, and its dataDir is the temporary copy, which
         * is deleted after the class.
         */
        private var backend: PublisherBackend? = null

        /** The stand-in's data with a `cmp` section in each served configuration (consent version 2). */
        private fun dataWithConsent(): File {
            val source = File("stubs/standin/backend/data")
            val copy = Files.createTempDirectory("standin-cmp").toFile()
            source.copyRecursively(copy)
            // Every directory under app/v1 that holds a configuration.json gets the cmp section,
            // and the isFile filter skips the others.
            copy.resolve("app/v1").listFiles()!!.map { it.resolve("configuration.json") }.filter { it.isFile }.forEach {
                val conf = JSONObject(it.readText())
                // bootstrap_url points at the local backend's app/v1/cmp path, where the module
                // pages are served, and the standard page is the one the failing-load test moves
                // aside.
                conf.put("cmp", JSONObject(mapOf("active" to true, "version" to 2, "display_timeout" to 33696000.0,
                    "deny_display_timeout" to 86400.0, "bootstrap_url" to "https://127.0.0.1:8080/app/v1/cmp/{{module}}")))
                // The whole configuration is written back, and put replaces any existing cmp key.
                it.writeText(conf.toString())
            }
            return copy
        }

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            // The backend is started after the copy is edited, so every configuration it serves
            // has the cmp section.
            backend = PublisherBackend(dataWithConsent()).start()
            // conf-loc-free makes the app load its configuration from this backend.
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
            // dataDir is the temporary copy from dataWithConsent, so only that copy is deleted.
            backend?.dataDir?.deleteRecursively()
            System.clearProperty("conf.environment")
        }
    }
}
