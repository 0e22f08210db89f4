/*
 * Wraps a call to EditorialBottomBarView in a composable function object that passes along the
 * captured bottom-bar state, visibility, callbacks and action handlers.
 */
package unnamed

import androidx.compose.runtime.Composer
import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.ArticleReloadAction
import fr.torralio.editorial.features.article.MoreActionsHandler
import fr.torralio.editorial.features.article.OpenActivityAction

@Suppress("FunctionName")
fun ArticleContentLambda(
    state: EditorialBottomBarState,
    isVisible: Boolean,
    callbacks: BottomBarCallbacks,
    contentLayout: BottomBarActionHandler,
    contentStyle: ArticleReloadAction,
    contentActions: MoreActionsHandler,
    contentModifiers: OpenActivityAction,
    changedFlags: Int
) = object : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedIn: Int) {
        // The flags are changedFlags with the low bit always set, whatever value changedFlags
        // held; the changedIn argument given at invoke time is not used.
        EditorialBottomBarView(
            state,
            isVisible,
            callbacks,
            contentLayout,
            contentStyle,
            contentActions,
            contentModifiers,
            composer,
            changedFlags or 0b1
        )
    }
}
