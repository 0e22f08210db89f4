/*
 * Launches the whole app once under Robolectric and asserts nothing. The class setup starts the
 * back end over its data directory and sets two system properties. The single test creates the
 * startup provider and MainActivity, drains the main looper, then dumps the visible texts and a
 * PNG of the decor view. The class teardown stops the back end and clears the properties.
 */
package com.evdarix.courrierinternationallemag

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import standin.backend.PublisherBackend
import java.io.File

/**
 * The start command (README): does the host's part and no more. The stand-in back end (stubs/standin/backend)
 * starts first on this machine, over its data files, and the setting `conf.environment=conf-loc-free` makes the
 * app's configuration chain use the `loc` environment, which names it; TLS is the JDK's (Robolectric's Conscrypt off),
 * whose default trust store the stand-in names. Robolectric then creates CriApplication
 * (the manifest's application), the manifest's androidx.startup provider (which Robolectric does not create by itself:
 * it starts the app-wide resume signal) and MainActivity, the main looper runs, and the screen's texts are printed; a
 * screenshot is saved as target/screen.png. Run with `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppLauncher {

    @Test
    fun start() {
        // Created before the activity, so whatever the provider initializes already exists when
        // MainActivity starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.evdarix.courrierinternationallemag.androidx-startup")
        // setup drives the activity through create, start, postCreate, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the tasks posted during setup, so the printed texts and the picture show the screen
        // after them.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} shows:")
        printTexts(root, 1)
        // A view not yet measured has width or height 0, which createBitmap rejects.
        // coerceAtLeast(1) keeps each side at one pixel or more.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory may not exist yet, and mkdirs does nothing when it does.
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/screen.png")
    }

    private fun printTexts(view: View, depth: Int) {
        // A hidden view hides its whole subtree, so the walk stops there. Gone and invisible both
        // count as hidden.
        if (view.visibility != View.VISIBLE) return
        // Indented by two spaces per level of depth. Blank texts are skipped.
        if (view is TextView && view.text.isNotBlank()) println("  ".repeat(depth) + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), depth + 1)
    }

    companion object {
        private var backend: PublisherBackend? = null

        /** Runs before Robolectric creates the application, so the app starts against the stand-in. */
        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = PublisherBackend(File("stubs/standin/backend/data")).start()
            // Both properties are cleared in stopBackEnd, so later test classes in the same JVM do
            // not see them.
            System.setProperty("conf.environment", "conf-loc-free")
            // The back end's base URL followed by replica/, so the replica API points at the same
            // local server.
            System.setProperty("replica.api.url", "${backend!!.baseUrl}replica/")
            println("== stand-in back end at ${backend?.baseUrl}")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
            System.clearProperty("conf.environment")
            System.clearProperty("replica.api.url")
        }
    }
}
