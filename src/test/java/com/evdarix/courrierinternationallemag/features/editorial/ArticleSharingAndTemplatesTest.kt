/*
 * Runs the app against a local back end that this class starts itself over a temporary copy of the
 * data directory, with each configuration edited to add a source url template and to point
 * analytics at a mapping published here. One test opens a source link and checks that the rubric
 * route shows its page. The other waits for that mapping to load, shares an article, picks an app
 * in the share sheet, hands the chooser's callback to the share receiver and waits for Batch to
 * record the event. startBackEnd must run before the tests and stopBackEnd after, since both tests
 * use the same server and system property.
 */
package com.evdarix.courrierinternationallemag.features.editorial

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.batch.android.Batch
import com.evdarix.courrierinternationallemag.application.CriApplication
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import fr.torralio.editorial.features.article.receiver.ShareIntentChooserReceiver
import java.io.File
import java.nio.file.Files
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import unnamed.RubricFragment
import unnamed.requireCoreComponent

/**
 * An editorial template link opens its page from the configuration's url template, and the app picked in an
 * article's share sheet is tracked. The served data are a copy of stubs/standin/backend/data whose configurations
 * name the `source` template and a new analytics mapping that sends the share event to Batch.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ArticleSharingAndTemplatesTest {

    @Test
    fun aSourceLinkOpensTheSourcePageTheConfigurationsTemplateNames() {
        // The title is percent-encoded in the link and should reach the page decoded.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://source/el-pais?title=El%20Pa%C3%ADs"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        // The source page's element id is the link's path segment.
        val page = waitFor { shownPage(activity.supportFragmentManager, "el-pais") }

        assertNotNull("the source page was not shown", page)
        // A source link routes through the same RubricFragment that a rubric link opens.
        assertTrue(activity.requireCoreComponent().getRouteController().getCurrentFragment() is RubricFragment)
        // The decoded title, accent included, must be in the page's template vars.
        assertEquals("El País", (page!!.viewModel.stateLiveData.value as ArticleViewState.ContentState).templateVars?.get("title"))
    }

    @Test
    fun theAppPickedInAnArticlesShareSheetIsTracked() {
        // The application's state is cast to the concrete component to reach its configuration
        // manager, its refresher and its analytics service.
        val component = (RuntimeEnvironment.getApplication() as CriApplication).state as AppComponentImpl
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val page = checkNotNull(waitFor { shownPage(activity.supportFragmentManager, "article-1") })
        // Waits until the configuration lists the analytics content under the hash that
        // startBackEnd wrote in.
        assertNotNull(waitFor { component.confManager().conf.embeddedContents?.contentsInfo?.get("analytics")?.hash?.takeIf { it == "analytics-share" } })
        // Calls the refresher with the current configuration as both the old and the new value, so
        // it acts on the embedded contents that configuration lists.
        component.embeddedContentRefresher().onConfigurationChanged(component.confManager().conf, component.confManager().conf)
        // Waits until the analytics service maps the share event to Batch tags, which shows the
        // published mapping is in use; page is only a non-null value for waitFor to return.
        assertNotNull(waitFor { page.takeIf { component.analyticsService().getEvents(shareEvent(component), "batch").orEmpty().isNotEmpty() } })
        // Clears the Batch events recorded so far, so the wait below can only find this share's
        // event.
        Batch.Profile.trackedEvents.clear()

        // The same path as the share test: the bar action starts a chooser, whose callback
        // IntentSender is then fired with a picked component.
        page.onBottomBarAction(page.viewModel.mediatorStateLiveData.value!!.actions.first { it is ShareEditorialBottomBarAction })
        val chooser = shadowOf(activity).nextStartedActivity
        val sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)
            ?: chooser.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, IntentSender::class.java)
        sender!!.sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.mail", "org.example.mail.Compose")), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        // the system hands the chooser's callback to the receiver the manifest declares (Robolectric routes explicit
        // broadcasts only to receivers with an intent filter, so the test delivers it)
        val callback = shadowOf(activity.application).broadcastIntents.last { it.component?.className == ShareIntentChooserReceiver::class.java.name }
        // Runs the receiver on the recorded callback intent itself, so it sees the same extras the
        // chooser set.
        ShareIntentChooserReceiver().onReceive(activity.application, callback)

        // trackedEvents is read under its own lock because it may be written from another thread
        // while waitFor polls; each entry's first value is the event name.
        val tracked = waitFor { synchronized(Batch.Profile.trackedEvents) { Batch.Profile.trackedEvents.firstOrNull { it.first == "article_shared" } } }
        assertNotNull("the share was not tracked", tracked)
    }

    /**
     * Builds a ShareEvent with null for its other three arguments only to ask the analytics
     * service which tags that event has.
     */
    private fun shareEvent(component: AppComponentImpl) =
        unnamed.ShareEvent(component.analyticsService(), null, null, null)

    companion object {
        // Shared by startBackEnd and stopBackEnd; it stays null if starting failed, and
        // stopBackEnd then skips the stop.
        private var backend: PublisherBackend? = null

        /** The share event goes to Batch under the name `article_shared`. */
        private const val ANALYTICS = """{"events": {"share": {"tags": [
            {"provider": "batch", "type": "event", "name": "article_shared", "allowed_in_background": true}]}}}"""

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            // Editing a temporary copy keeps the changes out of the data directory that other test
            // classes serve.
            val data = Files.createTempDirectory("standin-templates").toFile()
            File("stubs/standin/backend/data").copyRecursively(data)
            // Every configuration.json directly under an app/v1 subdirectory is edited; entries
            // without that file are skipped.
            File(data, "app/v1").listFiles()!!.map { it.resolve("configuration.json") }.filter { it.isFile }.forEach {
                // Replacing the analytics content's hash string with analytics-share gives the
                // share test the hash it waits for.
                val conf = JSONObject(it.readText().replace("\"analytics-1\"", "\"analytics-share\""))
                // The source template fills {{id}} from the link, so the id el-pais gives a URL
                // ending in /app/v1/source/el-pais.
                conf.getJSONObject("application").getJSONObject("url_templates").put("source", "https://127.0.0.1:8080/app/v1/source/{{id}}")
                it.writeText(conf.toString())
            }
            // The ANALYTICS mapping is published as analytics.json once the server is running.
            backend = PublisherBackend(data).start().apply { publishEmbeddedContent("analytics.json", ANALYTICS) }
            // Set only after the back end is up and cleared in stopBackEnd, so the property does
            // not outlive this class in the shared JVM.
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            // The safe call skips the stop when the server never started.
            backend?.stop()
            System.clearProperty("conf.environment")
        }
    }
}
