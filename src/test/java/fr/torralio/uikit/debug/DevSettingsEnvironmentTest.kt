/*
 * Checks the debug environment switch. The test builds DevSettingsActivity, reads the environment
 * list from its BottomBarViewModel, selects the LOC entry and compares the configuration hash
 * before and after. It runs PublisherBackend itself instead of extending StandInBackEndTest, so
 * the conf.environment property is never set and the app starts on its default environment.
 */
package fr.torralio.uikit.debug

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.evdarix.courrierinternationallemag.application.CriApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import unnamed.BottomBarViewModel
import java.io.File

/**
 * The dev settings' environment switch: the app starts on its default environment (prod, whose bundled
 * configuration it loads); picking the LOC environment on the dev settings' environment screen (what a tap on its
 * row does) makes the app load the configuration the stand-in back end serves.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DevSettingsEnvironmentTest {

    @Test
    fun switchingToTheLocEnvironmentLoadsItsServedConfiguration() {
        val confManager = ((RuntimeEnvironment.getApplication() as CriApplication).appComponent as AppComponentImpl).confManager()
        // The hash identifies which configuration is loaded; saving the bundled one lets the last
        // assert show that it was replaced.
        val bundledHash = confManager.conf.hash

        val activity = Robolectric.buildActivity(DevSettingsActivity::class.java).setup().get()
        // The view model comes from the activity's own factory and store, so it is the instance
        // the screen's rows act on.
        val environments = ViewModelProvider(activity, activity.viewModelFactory)[BottomBarViewModel::class.java]
        val items = environments.state.value.items
        // single also requires exactly one active environment.
        assertEquals("conf-prod-free", items.single { it.active }.id)

        environments.selectEnvironment(items.single { it.id == "conf-loc-free" })
        // Selecting an environment loads the served configuration off the main thread; each round
        // idles the main looper and sleeps briefly so that work can finish before the asserts.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (environments.state.value.items.single { it.active }.id == "conf-loc-free") return@repeat
            Thread.sleep(100)
        }

        assertEquals("conf-loc-free", environments.state.value.items.single { it.active }.id)
        // The expected hash is the one in the served data folder's phone configuration.
        assertEquals("served-phone-free", confManager.conf.hash)
        assertNotEquals(bundledHash, confManager.conf.hash)
    }

    companion object {
        private var backend: PublisherBackend? = null

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            // The server is started once for the class and stopped after it, so the class's test
            // shares it.
            backend = PublisherBackend(File("stubs/standin/backend/data")).start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
        }
    }
}
