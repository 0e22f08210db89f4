/*
 * Builds the developer settings screen as a Compose scaffold in which the top bar, the snackbar
 * host and a navigation host share one nav controller and one snackbar state. The route of the
 * current back stack entry is matched against the DevSettingsSection names, so the top bar knows
 * which section is showing. Each section is registered as a destination keyed by its enum name,
 * and navigation starts at DevSettings. Every destination receives the scaffold's inner padding.
 * Environment and FeatureFlags also get the shared snackbar state, so their messages show in the
 * scaffold's host.
 */
package fr.torralio.uikit.debug

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import unnamed.DesignSystemScreen
import unnamed.FeatureFlagsScreen
import unnamed.DebugConfigurationViewModel as FeatureFlagsViewModel
import unnamed.UiKitTheme

/**
 * Scaffold racine de l’écran de développement : barre supérieure, snackbar et [NavHost] entre les sections.
 */
class DevSettingsScaffold(
    private val activity: DevSettingsActivity,
) {
    /**
     * Being an operator invoke, an instance is called like a composable function, e.g.
     * DevSettingsScaffold(activity)().
     */
    @Composable
    operator fun invoke() {
        val navController = rememberNavController()
        // Observing the back stack as state recomposes the scaffold after each navigation, which
        // keeps the top bar's section in sync.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // Null until the graph has an entry; a null route matches no section name, so the top bar
        // then receives a null lastSection.
        val currentDestination = navBackStackEntry?.destination
        // Remembered so the host and the screens that post snackbars keep using the same state
        // across recompositions.
        val snackbarHostState = remember { SnackbarHostState() }
        // The content insets join the system bars and the IME, so innerPadding also grows while
        // the keyboard is open.
        Scaffold(
            topBar = {
                DevSettingsTopBar(
                    navController = navController,
                    lastSection = DevSettingsSection.entries.find { it.name == currentDestination?.route },
                    onFinish = FinishActivityLambda(activity),
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = UiKitTheme.instance.colors.background.primary,
            contentWindowInsets = WindowInsets.systemBars.union(WindowInsets.ime),
        ) { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = DevSettingsSection.DevSettings.name,
                modifier = Modifier.consumeWindowInsets(innerPadding),
                enterTransition = FadeInTransitionLambda,
                exitTransition = FadeOutTransitionLambda,
                popEnterTransition = FadeInTransitionLambda,
                popExitTransition = FadeOutScreenTransitionLambda,
                builder = {
                    composable(DevSettingsSection.DevSettings.name) {
                        // Each route object is built and then invoked at once with the
                        // destination's animated content scope and its back stack entry.
                        DevSettingsListRoute(
                            paddingValues = innerPadding,
                            activity = activity,
                            navController = navController,
                        )(this, it)
                    }
                    composable(DevSettingsSection.Environment.name) {
                        SnackbarScreenRoute(
                            paddingValues = innerPadding,
                            snackbarHostState = snackbarHostState,
                            activity = activity,
                        )(this, it)
                    }
                    composable(DevSettingsSection.Deeplink.name) {
                        DevSettingsRouteContent(
                            paddingValues = innerPadding,
                            activity = activity,
                        )(this, it)
                    }
                    composable(DevSettingsSection.ABTestingId.name) {
                        DevSettingsDetailRoute(innerPadding, activity)(this, it)
                    }
                    composable(DevSettingsSection.FeatureFlags.name) {
                        // Inside a NavHost destination the view model is scoped to this back stack
                        // entry and is built through the activity's factory.
                        val viewModel: FeatureFlagsViewModel = viewModel(factory = activity.viewModelFactory)
                        FeatureFlagsScreen(innerPadding, snackbarHostState, viewModel)
                    }
                    composable(DevSettingsSection.DesignSystem.name) {
                        DesignSystemScreen(innerPadding)
                    }
                },
            )
        }
    }
}
