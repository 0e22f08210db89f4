/*
 * Composes the NavHost for a given controller and current destination, and passes on the finish
 * action.
 */
package fr.torralio.uikit.debug

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import unnamed.NavHost

class NavHostContentLambda(
    private val navController: NavHostController,
    private val destination: NavDestination?,
    private val activity: DevSettingsActivity
) : (@Composable () -> Unit) {

    @Composable
    override operator fun invoke() {
        NavHost(
            navController = navController,
            sectionRoute = DevSettingsSection.entries.find {
                // Picks the section whose name equals the destination's route. The result is null
                // when the destination or its route is null, or when no name matches.
                it.name == destination?.route
            },
            onFinish = FinishActivityLambda(activity),
        )
    }
}
