/*
 * Runs MainActivity under Robolectric against a local PublisherBackend that serves a configuration
 * listing discontinued and deprecated versions, then reads which AppUpdaterActivity intents the
 * main screen started. The companion publishes that configuration and sets conf.environment before
 * any test starts the app, and clears both afterwards. startMain sets the package's versionName,
 * which decides the rule that matches, and idle drains the main looper in several rounds so that
 * work reaching the main thread late is handled before the assertions. Updater intents are then
 * rebuilt into AppUpdaterActivity to check what the screens show and start.
 */
package com.evdarix.courrierinternationallemag.application.services

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.versionchecker.view.AppUpdaterActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import standin.backend.PublisherBackend
import unnamed.AppComponentImpl
import unnamed.IncentiveToUpdateDateStore
import unnamed.UpdateState
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.application.CriApplication
import java.util.Date
import java.io.File
import java.nio.file.Files

/**
 * The launch rules (AppWorkflowManagerImpl.runRulesCheck) on MainActivity's resume, with the configuration's
 * `application.versions` served by the stand-in back end: a discontinued version opens the forced updater and stops
 * the rest of the rules; a deprecated one opens the update incentive once per `deprecated_timeout`.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LaunchRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the main screen as version [versionName] of the app. */
    private fun startMain(versionName: String, intent: Intent? = null): ActivityController<MainActivity> {
        // This must be set before the activity is built, because the rules compare it with the
        // served lists: 7.0.0 is in both the discontinued and deprecated lists, while 7.1.0 is
        // only in the deprecated one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = versionName
        // setup() drives create, start and resume, so the launch rules run here, and intent, when
        // given, becomes the activity's launch intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller
    }

    /**
     * Ten rounds of draining the main looper with 50 ms pauses, about half a second in all, so
     * that results posted later are still processed.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    /** The updater screens MainActivity was asked to open since the last call. */
    private fun ActivityController<MainActivity>.openedUpdaters(): List<Intent> =
        generateSequence { shadowOf(get()).nextStartedActivityForResult?.intent }
            .filter { it.component?.className == AppUpdaterActivity::class.java.name }.toList()

    /**
     * update_state_type holds an ordinal of UpdateState, which is mapped back to its entry, and
     * distinct() keeps one state per kind; a missing extra gives -1, which makes entries throw.
     */
    private fun List<Intent>.states() = map { UpdateState.entries[it.getIntExtra("update_state_type", -1)] }.distinct()

    @Test
    fun aDiscontinuedVersionOpensTheForcedUpdaterAndStopsTheRest() {
        val main = startMain("7.0.0")

        // openedUpdaters pops each recorded start from the shadow's queue, so a later call on the
        // same controller only sees screens started after this one.
        val updaters = main.openedUpdaters()
        // The main screen is closed and the later rules (the incentive here) do not run.
        assertEquals(listOf(UpdateState.FORCED), updaters.states())
        // Besides opening the updater, the forced rule finishes the main screen.
        assertTrue(main.get().isFinishing)
        val updater = updaters.first()
        // The forced updater gets forced_update_url from the served configuration, not the
        // suggested one.
        assertEquals("https://play.example/cri", updater.getStringExtra("update_url"))

        // Building the updater from the intent MainActivity sent checks that its extras are enough
        // for the screen to render its forced download button.
        val screen = Robolectric.buildActivity(AppUpdaterActivity::class.java, updater).setup().get()
        assertEquals("Télécharger maintenant", screen.findViewById<android.widget.TextView>(R.id.update_screen_button_download_now)!!.text.toString())
    }

    @Test
    fun downloadingWhenNoAppTakesTheUpdateUrlOpensTheStorePage() {
        // This is the same forced updater intent as above, now opened while no activity can take
        // its URL.
        val updater = startMain("7.0.0").openedUpdaters().first()
        // only a store app for its https details page is installed; nothing takes https://play.example/cri
        val store = ComponentName("com.example.store", "com.example.store.Details")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        // The filter only matches https links on play.google.com, so the store details URL
        // resolves to this activity while the update URL does not.
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
            addDataAuthority("play.google.com", null)
        })
        // With activity checks on, starting an intent that no registered activity resolves throws
        // instead of being recorded, which stands for the case where no app takes the update URL.
        shadowOf(app).checkActivities(true)

        val screen = Robolectric.buildActivity(AppUpdaterActivity::class.java, updater).setup().get()
        screen.findViewById<android.view.View>(R.id.update_screen_button_download_now)!!.performClick()

        // The start recorded after the click is the store details page for this package, with the
        // package name taken from the application.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}",
            shadowOf(screen).nextStartedActivityForResult?.intent?.dataString)
    }

    @Test
    fun aDeprecatedVersionShowsTheIncentiveOncePerDeprecatedTimeout() {
        // Because 7.1.0 is deprecated but not discontinued, the forced rule passes and the
        // incentive rule runs.
        val main = startMain("7.1.0")

        val incentive = main.openedUpdaters()
        assertEquals(listOf(UpdateState.INCENTIVE), incentive.states())
        // The incentive gets suggested_update_url rather than the forced one.
        assertEquals("https://play.example/cri-new", incentive.first().getStringExtra("update_url"))
        // The incentive screen is shown, then dismissed ("later"): back on the main screen within the hour, no incentive.
        Robolectric.buildActivity(AppUpdaterActivity::class.java, incentive.first()).setup().get()
            .findViewById<android.view.View>(R.id.update_screen_button_download_later)!!.performClick()
        // Pausing then resuming runs the launch rules again on resume.
        main.pause().resume()
        idle()
        assertEquals(emptyList<UpdateState>(), main.openedUpdaters().states())

        // Once deprecated_timeout (3600 s) has passed since it was shown, it shows again.
        val shown = IncentiveToUpdateDateStore(((app as CriApplication).appComponent as AppComponentImpl).defaultStorageService())
        // The stored display date, read through the same storage service the app component gives
        // the rule, is moved back 3 601 000 ms, one second past the 3600 s deprecated_timeout, so
        // the next resume finds the incentive due.
        shown.lastDisplayedDate = Date(shown.lastDisplayedDate.time - 3_601_000)
        main.pause().resume()
        idle()
        assertEquals(listOf(UpdateState.INCENTIVE), main.openedUpdaters().states())
    }

    @Test
    fun openedFromADeepLinkTheIncentiveWaitsButTheForcedUpdateDoesNot() {
        val article = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))

        assertEquals(emptyList<UpdateState>(), startMain("7.1.0", article).openedUpdaters().states())
        // Intent(article) copies the deep link so the second activity gets its own launch intent;
        // even so, the discontinued version still opens the forced updater.
        assertEquals(listOf(UpdateState.FORCED), startMain("7.0.0", Intent(article)).openedUpdaters().states())
    }

    companion object {
        /**
         * The backend is shared by every test in the class, so all of them see the same published
         * configuration.
         */
        private var backend: PublisherBackend? = null

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            // The backend serves a temporary copy of the data directory, and the configuration
            // read from that copy is republished below with the version rules.
            val data = Files.createTempDirectory("launch-rules").toFile()
            File("stubs/standin/backend/data").copyRecursively(data)
            backend = PublisherBackend(data).start()
            // Served before the app starts: 7.0.0 is discontinued (discontinued also counts as deprecated), 7.1.0 deprecated.
            val served = File(data, "app/v1/free-android-phone/configuration.json").readText()
            // The URLs, the versions rule and deprecated_timeout are inserted by text just after
            // the opening of the application object; replaceFirst leaves the text unchanged if
            // that exact spelling is not found, and the tests would then find no rules.
            backend!!.publishConfiguration("free-android-phone", served.replaceFirst("\"application\": {", """"application": {
                "forced_update_url": "https://play.example/cri", "suggested_update_url": "https://play.example/cri-new",
                "versions": [{"target": 19, "discontinued": ["7.0.0"], "deprecated": ["7.0.0", "7.1.0"]}],
                "deprecated_timeout": 3600,"""))
            // This selects the configuration environment the app reads, and it is set here, before
            // any test builds MainActivity.
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            // The safe call covers a start that failed before assignment, and clearing the
            // property keeps later test classes from inheriting the environment.
            backend?.stop()
            System.clearProperty("conf.environment")
        }
    }
}
