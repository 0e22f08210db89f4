/*
 * Starts MainActivity under Robolectric, with or without an element deep link, and checks that
 * editorial pages show the served content. waitForPage searches the whole fragment tree through
 * pages until the page for the wanted element id has both a web view and a content state.
 * assertShows then checks the title in the template vars and the HTML and base URL loaded into the
 * web view. Other tests check that the view model survives activity recreation and that a
 * main-frame load error swaps the loader for the error view.
 */
package com.evdarix.courrierinternationallemag.features.editorial

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest

/**
 * The editorial jobs through the started app on the `loc` environment: the first tab shows the page the
 * stand-in back end serves for it, and an article link opens the served article, each in the article page with the
 * configuration's page template.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EditorialJobsTest : StandInBackEndTest() {

    @Test
    fun theFirstTabShowsTheServedHomePage() {
        // Without an intent the app opens on the first tab, whose page has element id "une".
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val page = waitForPage(activity, "une")

        assertNotNull("the first tab's page was not shown", page)
        assertShows(page!!, "À la une")
    }

    @Test
    fun anArticleLinkShowsTheServedArticle() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        val article = waitForPage(activity, "article-1")

        assertNotNull("the article page was not shown", article)
        assertShows(article!!, "Premier article")
    }

    @Test
    fun aRecreatedArticlePageKeepsItsViewModelPointedAtTheNewPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val before = waitForPage(controller.get(), "article-1")!!

        // recreate() rebuilds the activity, so the new page is looked up again in the new
        // activity.
        val after = waitForPage(controller.recreate().get(), "article-1")!!

        assertSame(before.viewModel, after.viewModel)
        // The view model's fragmentRef now points at the new page, not the destroyed one.
        assertSame(after, after.viewModel.fragmentRef.get())
    }

    @Test
    fun anArticleWhosePageFailsToLoadShowsTheErrorView() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://element?id=article-1"))
        val article = waitForPage(Robolectric.buildActivity(MainActivity::class.java, link).setup().get(), "article-1")!!
        val webView = article.articleWebView!!
        // A hand-built request standing for the main-frame load of the served host's root.
        val page = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://127.0.0.1:8080/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A host-lookup failure with a disconnected description, as a device without network
        // reports it.
        val offline = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_INTERNET_DISCONNECTED"
        }

        // Calls the page's registered client callback directly; no network request is involved.
        shadowOf(webView).webViewClient.onReceivedError(webView, page, offline)
        shadowOf(Looper.getMainLooper()).idle()

        // The status layout must become visible and the loader be hidden.
        assertEquals(View.VISIBLE, article.requireView().requireViewById<View>(R.id.lmd_editorial_status_layout).visibility)
        assertEquals(View.GONE, article.requireView().requireViewById<View>(R.id.lmd_editorial_loader).visibility)
    }

    private fun assertShows(page: EditorialContentFragment, title: String) {
        val shown = page.viewModel.stateLiveData.value as ArticleViewState.ContentState
        assertEquals(title, shown.templateVars?.get("title"))
        // Records the data and base URL of the last loadDataWithBaseURL call on the page's web
        // view.
        val loaded = shadowOf(page.articleWebView).lastLoadDataWithBaseURL
        // the configuration's page template, which fills the title and body in from the template vars
        assertTrue(loaded.data.contains("updateApplicationVars: function"))
        // The template is loaded with the served host's root as base, so its relative references
        // resolve there.
        assertEquals("https://127.0.0.1:8080/", loaded.baseUrl)
    }

    /**
     * Depth-first: each fragment, then the pages nested in its child manager, which is how pages
     * inside tab containers are found.
     */
    private fun pages(manager: FragmentManager): List<EditorialContentFragment> =
        manager.fragments.flatMap { listOfNotNull(it as? EditorialContentFragment) + pages(it.childFragmentManager) }

    /** Runs the main looper until the page of element [id] shows its content (fetched off the main thread), at most 10 s. */
    private fun waitForPage(activity: MainActivity, id: String): EditorialContentFragment? {
        // Each round first runs pending main-thread work, then checks. The sleep gives the
        // background fetch time to finish.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            pages(activity.supportFragmentManager).firstOrNull {
                it.elementId == id && it.articleWebView != null && it.viewModel.stateLiveData.value is ArticleViewState.ContentState
            }?.let { return it }
            Thread.sleep(100)
        }
        // Callers either assert on the null or fail on !!.
        return null
    }
}
