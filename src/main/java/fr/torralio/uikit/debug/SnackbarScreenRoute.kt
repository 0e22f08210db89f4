/*
 * Composes the destination that shows EnvironmentScreen. It passes the screen the
 * SnackbarHostState it was given, so messages the screen posts appear in the host that this same
 * state drives.
 */
package fr.torralio.uikit.debug

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import unnamed.EnvironmentScreen

class SnackbarScreenRoute(
    private val paddingValues: PaddingValues,
    private val snackbarHostState: SnackbarHostState,
    private val activity: DevSettingsActivity
) : (@Composable (AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The view model comes from the activity's factory and is created only on the first
        // request for the current owner.
        EnvironmentScreen(
            innerPadding = paddingValues,
            snackBarHostState = snackbarHostState,
            viewModel = viewModel(factory = activity.viewModelFactory)
        )
    }
}
