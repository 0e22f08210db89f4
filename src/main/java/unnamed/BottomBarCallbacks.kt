package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

/**
 * The color getters return packed Long values rather than Color objects.
 */
internal interface BottomBarCallbacks {
    fun getIconContent(): ComposableLambda?
    fun getContentColor(): Long
    fun getBackgroundColor(): Long
    fun getPrimaryColor(): Long
    fun getSecondaryColor(): Long
    fun getBottomBarActions(item: ContentKind): List<EditorialBottomBarAction>

    fun onTitleChange(title: String)

    fun onSubtitleChange(subtitle: String)

    fun onItemSelected(item: ContentKind)

    fun onUrlClick(url: String)
}
