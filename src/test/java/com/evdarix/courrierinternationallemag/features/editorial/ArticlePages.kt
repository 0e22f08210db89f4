/*
 * Helpers the article tests share. pages walks the whole fragment tree, shownPage picks the
 * element's content fragment once it is shown, postFromPage sends a message as the page script
 * would, and waitFor polls the main looper while background work finishes.
 */
package com.evdarix.courrierinternationallemag.features.editorial

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment
import org.robolectric.Shadows.shadowOf
import unnamed.RouteBridge

/** What the article tests share: finding the shown article page, posting to it as its script does, waiting for work. */

/** Posts [message] through the page's JavaScript bridge, as the article's page script does. */
internal fun postFromPage(page: EditorialContentFragment, message: String) {
    (shadowOf(page.articleWebView).getJavascriptInterface("LMDAndroid") as RouteBridge).lmdHandleAction(message)
    // Draining the main looper lets the work the bridge posts run before the caller checks its
    // result.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The page of article [id] once its content is shown in its web view. */
internal fun shownPage(manager: FragmentManager, id: String): EditorialContentFragment? =
    pages(manager).firstOrNull {
        // A page counts as shown only with a matching element id, a WebView and a content state;
        // pages still loading or in any other state are skipped.
        it.elementId == id && it.articleWebView != null && it.viewModel.stateLiveData.value is ArticleViewState.ContentState
    }

/**
 * Recurses into each fragment's child manager, so pages nested in tab or rubric hosts are found
 * too, each parent before its children.
 */
internal fun pages(manager: FragmentManager): List<EditorialContentFragment> =
    manager.fragments.flatMap { f: Fragment -> listOfNotNull(f as? EditorialContentFragment) + pages(f.childFragmentManager) }

/** Runs the main looper until [found] gives a result (background work goes on meanwhile), at most 10 s. */
internal fun <T> waitFor(found: () -> T?): T? {
    // 100 rounds with a 100 ms sleep set the ten-second bound; the lookup follows each drain, so a
    // result that is ready at once returns without any sleep.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        found()?.let { return it }
        Thread.sleep(100)
    }
    return null
}
