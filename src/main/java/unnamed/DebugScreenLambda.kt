/*
 * Wraps a navigation controller, a debug settings section and a finish action into a composable
 * function object that renders ReflectionUtils.DebugScreen with them when invoked.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import fr.torralio.uikit.debug.DevSettingsSection
import fr.torralio.uikit.debug.FinishActivityLambda

class DebugScreenLambda(
    val navController: NavController,
    val debugSettings: DevSettingsSection,
    val debugAction: FinishActivityLambda
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReflectionUtils.DebugScreen(navController, debugSettings, debugAction)
    }
}
