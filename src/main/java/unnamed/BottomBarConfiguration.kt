package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

/**
 * The app's settings of the article bottom bar: the actions it offers for each kind of content,
 * its colours (which may follow the kind of content shown), and the app's handling of the
 * article-related events the bar reports (an article whose contributions or comments are asked
 * for, an article left).
 */
interface BottomBarConfiguration {
    /** Subscribe slot drawn at the end of the bar for non-subscribers, given the subscribe action; none by default. */
    val iconContent: (@Composable (() -> Unit) -> Unit)?
        get() = null

    val primaryColor: Color

    val secondaryColor: Color

    val contentColor: Color

    val backgroundColor: Color

    fun getActions(contentKind: ContentKind): List<EditorialBottomBarAction>

    fun onItemSelected(contentKind: ContentKind)

    fun onTitleChange(articleId: String)

    fun onSubtitleChange(articleId: String)

    fun onUrlClick(articleId: String)
}
