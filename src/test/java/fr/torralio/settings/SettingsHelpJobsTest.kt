/*
 * Checks the settings screen's help rows from start to finish. Each test starts MainActivity on
 * the settings deep link and waits until the configuration served by PublisherBackend has its
 * support section and the screen's adapter has rows. It then taps a row by its title and checks
 * the intent the screen started. waitFor keeps polling because loading runs off the main thread.
 * tap first empties the queue of started intents, so the intent it returns is the one the click
 * started.
 */
package fr.torralio.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.settings.features.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest
import unnamed.AppComponentImpl
import unnamed.ListAdapter
import unnamed.SettingsWithDescSection
import unnamed.requireCoreComponent

/**
 * The help rows of the settings through the started app: the FAQ row opens the configured FAQ page, the
 * problem-report row writes to the configuration's `client_support` address, the notifications row opens the
 * system's notification settings of the app, and the version row shows the app's version.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsHelpJobsTest : StandInBackEndTest() {

    @Test
    fun theFaqRowOpensTheConfiguredFaqPage() {
        val settings = settingsWithServedConfiguration()

        val opened = settings.tap("FAQ")

        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The page address comes from the served configuration, not from a value built into the
        // screen.
        assertEquals("https://127.0.0.1:8080/aide/faq", opened.dataString)
    }

    @Test
    fun theProblemReportRowWritesToTheSupportAddressWithTheAppVersionInTheBody() {
        val settings = settingsWithServedConfiguration()

        val chooser = settings.tap("Signaler un problème")

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mail intent is wrapped in a chooser, so the SENDTO intent is read back from
        // EXTRA_INTENT; the class-less getParcelableExtra overload used here is deprecated, which
        // the annotation silences.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // SENDTO with a bare mailto: scheme keeps the chooser to mail apps, while the recipient
        // travels in EXTRA_EMAIL rather than in the URI.
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf("support@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Signalement depuis l’application", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // the body template filled with the app's identifier and version (android:versionName)
        assertEquals("Application com.evdarix.courrierinternationallemag, version 3.5.4", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theNotificationsRowOpensTheSystemNotificationSettingsOfTheApp() {
        val settings = settingsWithServedConfiguration()

        val opened = settings.tap("Notifications")

        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        // EXTRA_APP_PACKAGE tells the system screen whose notification settings to show, so it
        // must be the app's own package.
        assertEquals("com.evdarix.courrierinternationallemag", opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun theVersionRowShowsTheAppVersion() {
        val settings = settingsWithServedConfiguration()

        // The version row starts nothing, so it is found among the adapter's items by type and
        // title; single fails if there is no such row or more than one.
        val version = settings.rows().filterIsInstance<SettingsWithDescSection>().single { it.title == "Version" }

        // The description is versionName followed by a value in parentheses, 0 here.
        assertEquals("3.5.4 (0)", version.desc)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.currentScreen(): Fragment? = requireCoreComponent().getRouteController().getCurrentFragment()

    /** Idles the main looper until [found] gives a value (work runs off the main thread too), at most 10 s. */
    private fun <T> MainActivity.waitFor(found: MainActivity.() -> T?): T? {
        // 100 rounds with a 100 ms sleep each give the 10 s ceiling; a null result leaves the
        // failure to the caller's !! or assertNotNull.
        repeat(100) {
            idle()
            found()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** The settings screen opened by its link, once the served configuration (with its support section) is in use. */
    private fun settingsWithServedConfiguration(): SettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://settings"))).setup().get()
        val confManager = (activity.requireCoreComponent() as AppComponentImpl).confManagerProvider.get()
        // Waiting for clientSupport makes sure the served configuration, with its support address
        // and FAQ page, is in use before any row is tapped.
        assertNotNull(activity.waitFor { confManager.getConf().clientSupport })
        // The screen can be current before its adapter is filled, so the wait also needs rows to
        // be present.
        return activity.waitFor { (currentScreen() as? SettingsFragment)?.takeIf { it.rows().isNotEmpty() } }!!
    }

    private fun SettingsFragment.rows() = (recyclerView.adapter as ListAdapter).items

    /** Taps the settings row titled [title] as the reader would; gives the intent the screen then started. */
    private fun SettingsFragment.tap(title: String): Intent {
        val position = rows().indexOfFirst { it.title == title }
        // Starting from the deep link may already have queued started intents; emptying the queue
        // makes the intent read after the click the one the row started.
        while (shadowOf(requireActivity()).nextStartedActivity != null) Unit // what the start opened
        // Robolectric runs no layout pass by itself, so the list is scrolled, then measured and
        // laid out at a fixed 1080 by 6000 size; without this, findViewHolderForAdapterPosition
        // finds no holder and the !! fails.
        recyclerView.scrollToPosition(position)
        recyclerView.measure(exactly(1080), exactly(6000))
        recyclerView.layout(0, 0, 1080, 6000)
        recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Idling runs the work the click posted before the started intent is read.
        idle()
        return shadowOf(requireActivity()).nextStartedActivity
    }

    /**
     * An EXACTLY spec forces this size whatever size the views ask for.
     */
    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)
}
