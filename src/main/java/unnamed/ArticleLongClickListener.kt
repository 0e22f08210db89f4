/*
 * Holds the content state captured at creation, so every long click loads that same HTML, template
 * variables and base URL into the fragment's web view.
 */
package unnamed

import android.view.View
import fr.torralio.editorial.features.article.ArticleViewState
import fr.torralio.editorial.features.article.EditorialContentFragment

/** With delayed web view rendering, loads the article's content into its web view on a long click on the container. */
class ArticleLongClickListener(
    private val articleFragment: EditorialContentFragment,
    private val state: ArticleViewState.ContentState
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        articleFragment.loadWebContent(state.editorialContentResult, state.html, state.templateVars, state.baseUrl)
        // Returning true consumes the long click, so no further long-click handling follows.
        return true
    }
}
