/*
 * Composes a navigation destination that shows DeeplinkScreen with the shared padding and a view
 * model built by the activity's factory.
 */
package fr.torralio.uikit.debug

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import unnamed.DeeplinkScreen

class DevSettingsRouteContent(
    private val paddingValues: PaddingValues,
    private val activity: DevSettingsActivity
) : (@Composable (AnimatedContentScope, NavBackStackEntry) -> Unit) {

    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // viewModel() reuses the instance stored in the current owner and calls the factory only
        // when none exists yet.
        DeeplinkScreen(
            innerPadding = paddingValues,
            viewModel = viewModel(factory = activity.viewModelFactory)
        )
    }
}
