/*
 * Composable that draws the article's bottom action bar from a fixed list of actions, taking its
 * colour, night mode and callbacks from the owning fragment.
 */
package unnamed

import androidx.compose.runtime.Composable
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import unnamed.BottomBarActionHandler as BottomBarActionLambda

class BottomBarContent(
    private val editorialFragment: EditorialFragment,
    private val bottomBarActions: List<EditorialBottomBarAction>
) {

    @Composable
    operator fun invoke() {
        // Accessed only for the initialization check of the lateinit configuration
        editorialFragment.lmdEditorialModuleConfiguration
        editorialFragment.lmdEditorialModuleConfiguration
        // No action is shown as selected. Dark mode is on only when the night-mode class name
        // equals "dark", and both callbacks wrap the same fragment.
        EditorialMoreActions.editorialMoreActionView(
            actions = bottomBarActions,
            color = editorialFragment.bottomBarConfiguration,
            selectedAction = null,
            selectedActionBadgeColor = null,
            isDarkMode = editorialFragment.userSettingsService.getNightModeToClassName() == "dark",
            onActionSelected = EditorialSchemeLambda(editorialFragment),
            actionHandler = BottomBarActionLambda(editorialFragment)
        )
    }
}
