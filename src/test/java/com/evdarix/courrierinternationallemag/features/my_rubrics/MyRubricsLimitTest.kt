/*
 * Takes the my-rubrics screen up to its limit of fifteen chosen rubrics. The back end is started
 * once for the class on a temporary copy of the data directory. Before the screen opens, the test
 * publishes a newer configuration that points at the 17-rubric list and takes the process from
 * stopped back to resumed, so the app refreshes its configuration and downloads the list; only
 * then is the screen opened through its deep link. MyRubricsScreen, also used by
 * MyRubricsReorderTest, opens the screen, taps rows through the Compose semantics tree and reads
 * the choices from the view model's state. Its waitUntil polls the main looper because network and
 * disk work run on other threads.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import standin.backend.PublisherBackend
import unnamed.AppComponentImpl
import unnamed.MyRubricsFragment
import unnamed.RubricsListItem
import unnamed.requireCoreComponent
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * My rubrics with the rubric list the stand-in serves (17 rubrics), on a copy of the stand-in's data. The app
 * downloads an embedded content when the configuration naming it changes while the app runs: here the publisher
 * publishes a newer configuration and the reader comes back to the app an hour later (the app-wide resume signal,
 * ProcessLifecycleOwner, attached as androidx.startup does on a device). ProcessLifecycleOwner is one per JVM, so this
 * class holds a single test.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MyRubricsLimitTest {

    @Test
    fun fifteenRubricsAreKeptInTheOrderChosenAndASixteenthIsRefused() {
        // Done before the activity is built, so the process lifecycle counts this activity's start
        // and stop.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.evdarix.courrierinternationallemag.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        newerConfigurationTakenOnReturn(activity)
        val screen = MyRubricsScreen.open(activity)
        assertEquals("the served rubrics are listed", 17, MyRubricsScreen.rubrics(screen).count { !it.selected })

        // The first 15 rows are chosen from last to first. The kept order then differs from the
        // list order, which shows that the order of taps is what is stored.
        val chosen = MyRubricsScreen.rubrics(screen).take(15).reversed().map { it.rubric.slug }
        chosen.forEach { MyRubricsScreen.choose(screen, it) }
        assertEquals(chosen, MyRubricsScreen.chosen(screen))

        // After 15 choices, the first unselected row is the sixteenth row in list order.
        val sixteenth = MyRubricsScreen.rubrics(screen).first { !it.selected }
        // tap rather than choose, because choose would spend its whole 20 s waiting for a
        // selection the limit refuses.
        MyRubricsScreen.tap(screen, sixteenth.rubric.slug)
        // The refusal shows only a toast, and the chosen list stays unchanged.
        assertEquals(activity.get().getString(R.string.my_rubrics_max_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(chosen, MyRubricsScreen.chosen(screen))

        // At the limit a chosen rubric can still be taken out.
        MyRubricsScreen.tap(screen, chosen.first())
        // The removal shows in the state only after later work, so the test waits for the count to
        // fall to 14.
        MyRubricsScreen.waitUntil { MyRubricsScreen.chosen(screen).size == 14 }
        // Taking out the first chosen rubric leaves the other 14 in their order.
        assertEquals(chosen.drop(1), MyRubricsScreen.chosen(screen))
    }

    /** The publisher's newer configuration (rubrics-3) is taken when the reader comes back after its interval. */
    private fun newerConfigurationTakenOnReturn(activity: ActivityController<MainActivity>) {
        // The configuration is read from the back end's data copy and republished with three
        // quoted values replaced, among them the rubric list's file and content names. The app
        // therefore sees a configuration that differs from the one it holds.
        val served = File(backend!!.dataDir, "app/v1/free-android-phone/configuration.json")
        backend!!.publishConfiguration(
            "free-android-phone",
            served.readText().replace("\"served-phone-free\"", "\"served-phone-free-2\"")
                .replace("\"rubrics.json\"", "\"rubrics-3.json\"").replace("\"rubrics-2\"", "\"rubrics-3\""),
        )
        val component = activity.get().requireCoreComponent() as AppComponentImpl
        // The updater keeps the time of its last successful refresh under lastUpdateKey, and the
        // test rewrites that time to make a refresh due.
        val updater = component.confManager().confDataUseCase
        // The last refresh, a success, was over six hours (success_interval) ago.
        updater.defaultStorageService.putValue(updater.lastUpdateKey, System.currentTimeMillis() - 21_601_000)
        // The process lifecycle reaches CREATED only a short while after the last activity stops,
        // and one second of looper time covers that delay.
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // The return to RESUMED is the app-wide signal that starts the configuration refresh.
        activity.restart().resume()
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // The refresh and the rubric download run off the main thread. The test waits until the
        // embedded rubric list holds all 17 rubrics.
        MyRubricsScreen.waitUntil { component.rubricsEmbeddedView().get()?.rubrics?.size == 17 }
    }

    companion object {
        /**
         * Set by startBackEnd and shared by the single test. It is null until then.
         */
        private var backend: PublisherBackend? = null

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            // The data is copied so that publishConfiguration writes into a throwaway directory
            // rather than into the files under stubs.
            val copy = Files.createTempDirectory("standin-rubrics").toFile()
            File("stubs/standin/backend/data").copyRecursively(copy)
            backend = PublisherBackend(copy).start()
            // Names the configuration environment for the app under test. It is cleared again
            // after the class.
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
            // Removes the temporary copy along with every configuration published into it.
            backend?.dataDir?.deleteRecursively()
            System.clearProperty("conf.environment")
        }
    }
}

/** The my-rubrics screen as the reader uses it: opened from its link, rows chosen by taps. */
internal object MyRubricsScreen {

    fun open(activity: ActivityController<MainActivity>): MyRubricsFragment {
        // The deep link reaches the running activity as a new intent, and the app routes it to the
        // my-rubrics screen.
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://perso-rubriques")))
        var screen: MyRubricsFragment? = null
        // Polls until the route controller's current fragment is the screen and its list holds
        // rubric rows.
        waitUntil {
            screen = activity.get().requireCoreComponent().getRouteController().getCurrentFragment() as? MyRubricsFragment
            screen?.let { rubrics(it).isNotEmpty() } == true
        }
        // If the screen never appeared within the wait, screen is still null and checkNotNull
        // fails with this message.
        return checkNotNull(screen) { "my rubrics was not shown" }
    }

    /** Taps the rubric [slug], not chosen yet, and waits until it is listed as chosen. */
    fun choose(screen: MyRubricsFragment, slug: String) {
        tap(screen, slug)
        // waitUntil does not fail when its time runs out, so a refused tap only costs the 20 s
        // wait.
        waitUntil { rubrics(screen).any { it.rubric.slug == slug && it.selected } }
    }

    /** Taps the row of the rubric [slug] on the screen (the list scrolled to it first, as the reader does). */
    fun tap(screen: MyRubricsFragment, slug: String) {
        // Depth-first search for the Compose root view, which exposes the semantics tree.
        fun root(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }
        val compose = checkNotNull(root(screen.requireView())) { "no compose view" }
        // Flattens the semantics tree, each parent before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun nodes() = all(compose.semanticsOwner.rootSemanticsNode)
        // The position counts header items too, as the lazy list's own indices do.
        val index = screen.viewModel.rubricItemsStateFlow.value.indexOfFirst { it is RubricsListItem.RubricItem && it.rubric.slug == slug }
        val title = rubrics(screen).first { it.rubric.slug == slug }.rubric.title
        // The list is drawn on the next frames: scroll to the row and look for it until it is shown.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // With no scrollable node the list is not composed yet, so this round ends and the
            // next one waits another 100 ms.
            val list = nodes().firstOrNull { it.config.contains(SemanticsActions.ScrollToIndex) } ?: return@repeat
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The row is the clickable node whose texts include the rubric's title.
            val row = nodes().firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true &&
                    node.config.contains(SemanticsActions.OnClick)
            } ?: return@repeat
            row.config[SemanticsActions.OnClick].action!!.invoke()
            // 200 ms lets the click's state change reach the view model before the caller reads
            // it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return
        }
        // Reached after 50 rounds, each advancing the looper by 200 ms, with no clickable row
        // found.
        throw AssertionError("the row of $slug was not shown")
    }

    /**
     * Keeps only rubric rows and drops the header items.
     */
    fun rubrics(screen: MyRubricsFragment): List<RubricsListItem.RubricItem> =
        screen.viewModel.rubricItemsStateFlow.value.filterIsInstance<RubricsListItem.RubricItem>()

    /**
     * Slugs of the selected rows in list order, which is the order the app keeps for its chosen
     * rubrics.
     */
    fun chosen(screen: MyRubricsFragment) = rubrics(screen).filter { it.selected }.map { it.rubric.slug }

    /** Runs the main looper until [done] (background work goes on meanwhile), at most 20 s. */
    fun waitUntil(done: () -> Boolean) {
        // Each round runs the main looper, checks done and then sleeps 100 ms, so 200 rounds last
        // about 20 s. The function returns without failing if done never holds, and the caller's
        // assertions report it.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Sleeping on the test thread gives background threads time to post their results to
            // the main looper.
            Thread.sleep(100)
        }
    }
}
