/*
 * Composes one navigation destination, showing ABTestingIdScreen with the shared padding and a
 * view model built by the activity's factory.
 */
package fr.torralio.uikit.debug

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import unnamed.ABTestingIdScreen

class DevSettingsDetailRoute(
    private val paddingValues: PaddingValues,
    private val activity: DevSettingsActivity
) : (@Composable (AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // viewModel() returns the instance already held by the current ViewModelStoreOwner and
        // only calls the factory on the first request.
        ABTestingIdScreen(
            innerPadding = paddingValues,
            viewModel = viewModel(factory = activity.viewModelFactory)
        )
    }
}
