/*
 * Forwards clicks on article bottom-bar actions to whoever listens on the host activity's fragment
 * manager. Each call first copies the fragment's tag into its scheme service. For the seven
 * recognised action types, it then publishes the action as a fragment result under a key built
 * from the fragment's key prefix and suffix; any other action is dropped.
 */
package unnamed

import androidx.core.os.bundleOf
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction

/**
 * A callback invoked when a BottomBar action was clicked.
 */
class BottomBarActionHandler
    (private val fragment: EditorialFragment) : (EditorialBottomBarAction) -> Unit {

    override fun invoke(bottomBarAction: EditorialBottomBarAction) {
        // Done before the type check, so the scheme service receives the fragment's tag even for
        // actions that are then ignored.
        fragment.lmdEditorialSchemeService.tag = fragment.tag
        when {
            bottomBarAction is SettingsEditorialBottomBarAction ||
                    bottomBarAction is FavoriteEditorialBottomBarAction ||
                    bottomBarAction is OfferArticleEditorialBottomBarAction ||
                    bottomBarAction is ShareEditorialBottomBarAction ||
                    bottomBarAction is RateArticleBottomBarAction ||
                    bottomBarAction is CommentArticleBottomBarAction ||
                    bottomBarAction is AlternateEditionsBottomBarAction -> {
                // If the fragment is not attached to an activity, nothing is sent. Listeners must
                // register under the same key built from this fragment's prefix and suffix to
                // receive the action.
                fragment.activity?.supportFragmentManager?.setFragmentResult(
                    buildRequestKey(
                        "ARG_MORE_ACTION_REQUEST_KEY",
                        fragment.keyPrefix.value,
                        fragment.keySuffix.value
                    ),
                    bundleOf("ARG_ACTION_CLICKED" to bottomBarAction)
                )
            }
            else -> Unit
        }
    }
}
