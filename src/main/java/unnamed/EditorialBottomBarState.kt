package unnamed

import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

/**
 * What the article's bottom bar shows: its actions, in order, and the kind of content it is shown
 * for (an article or a live), which picks the bar's colours.
 */
data class EditorialBottomBarState(
    val actions: List<EditorialBottomBarAction>,
    val selectedItem: ContentKind
)
