/*
 * Composes the destination that lists the developer settings sections. Picking a section navigates
 * to the route named after it.
 */
package fr.torralio.uikit.debug

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import unnamed.DebugMenuScreen

class DevSettingsListRoute(
    private val paddingValues: PaddingValues,
    private val activity: DevSettingsActivity,
    private val navController: NavHostController
) : (@Composable (AnimatedContentScope, NavBackStackEntry) -> Unit) {

    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The view model comes from the activity's factory. NavigateToRouteLambda turns a chosen
        // DevSettingsSection into navController.navigate on its name.
        DebugMenuScreen(
            paddingValues = paddingValues,
            viewModel = viewModel(factory = activity.viewModelFactory),
            actionRedirectTo = NavigateToRouteLambda(navController)
        )
    }
}
