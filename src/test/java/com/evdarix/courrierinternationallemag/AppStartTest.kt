package com.evdarix.courrierinternationallemag

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import com.evdarix.courrierinternationallemag.features.navigation.AppVisibilityHelperImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import unnamed.AppVisibilitySourceFactory
import unnamed.AuthenticationFragment
import unnamed.TabWebViewFragment
import unnamed.requireCoreComponent
import java.io.File
import java.time.Duration

/**
 * The program's start: CriApplication builds the graph, MainActivity opens on the main screen and its
 * tab bar is built from the configuration the stand-in back end (stubs/standin/backend) serves on the `loc`
 * environment (`conf.environment=conf-loc-free`); then the main screen's next jobs: switching tabs and a deep link.
 * TLS is the JDK's (Robolectric's Conscrypt off), whose default trust store the stand-in names.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {

    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.tabBar(): BottomNavigationView = requireViewById(R.id.bottom_navigation)

    private fun MainActivity.currentScreen(): Fragment? = requireCoreComponent().getRouteController().getCurrentFragment()

    /** The deep link is routed off the main thread after a short delay: idles the main looper until [done] or 5 s. */
    private fun MainActivity.waitFor(done: MainActivity.() -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun `the app starts on the main screen with the tabs of the served configuration`() {
        val activity = start()

        assertTrue(activity.application is CriApplication)
        val menu = activity.tabBar().menu
        // served: À la une, Hebdo, Mon Courrier, Menu (the bundled configuration has À la une, Magazine, Menu)
        assertEquals(listOf("À la une", "Hebdo", "Mon Courrier", "Menu"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(0, activity.tabBar().selectedItemId)
    }

    @Test
    fun `tapping a tab shows that tab's screen with its served address`() {
        val activity = start()

        activity.tabBar().requireViewById<View>(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, activity.tabBar().selectedItemId)
        val screen = activity.currentScreen()
        assertTrue(screen is TabWebViewFragment)
        assertEquals("tab_hebdo", screen!!.requireArguments().getString("editorial.id"))
        assertEquals("https://127.0.0.1:8080/app/v1/hebdo", screen.requireArguments().getString("editorial.content_url"))
    }

    @Test
    fun `a deep link opens its screen`() {
        val toHebdo = start(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://hebdo")))
        toHebdo.waitFor { currentScreen() is TabWebViewFragment }
        assertEquals("tab_hebdo", toHebdo.currentScreen()?.arguments?.getString("editorial.id"))

        val toLogin = start(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://login")))
        toLogin.waitFor { currentScreen() is AuthenticationFragment }
        assertTrue(toLogin.currentScreen() is AuthenticationFragment)
    }

    @Test
    fun `a visibility helper built while the app is in the foreground takes the foreground`() {
        // the app-wide start/resume signal, attached as androidx.startup does on a device
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.evdarix.courrierinternationallemag.androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val graph = controller.get().requireCoreComponent() as AppComponentImpl

        val helper = AppVisibilitySourceFactory(graph.preferencesStoreProvider, graph.analyticsProvider, graph.appVersionTrackerFactory, graph.routeControllerProvider).get() as AppVisibilityHelperImpl

        assertTrue(helper.applicationForeground)
        // the JVM-wide signal is stopped again for the next test's app
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    companion object {
        private var backend: PublisherBackend? = null

        /** Runs before Robolectric creates the application, so the app starts against the stand-in. */
        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = PublisherBackend(File("stubs/standin/backend/data")).start()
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
