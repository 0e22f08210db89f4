/*
 * Renders a Material 3 center-aligned top app bar whose colors and shadow elevation come from a
 * theme supplied through a static composition local. Callers must provide
 * LocalUiKitCenteredAlignedAppBarTheme above this composable; otherwise reading it runs the
 * default factory, which throws. The title, navigation icon and action slots pass straight
 * through, along with height, window insets and scroll behavior.
 */
package unnamed

import unnamed.ColorRole as UiKitTopAppBarColorRole
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

/**
 * Because this is a static local, changing the provided theme recomposes the whole subtree below
 * the provider, not only the composables that read it.
 */
val LocalUiKitCenteredAlignedAppBarTheme: ProvidableCompositionLocal<UiKitCenterAlignedTopAppBarTheme> =
    staticCompositionLocalOf(NoThemeProvidedDefault)

/**
 * UiKit CenterAlignedTopAppBar composable
 *
 * @param variant defines the look and feel of the composable
 */
@ExperimentalMaterial3Api
@Composable
fun UiKitCenterAlignedTopAppBar(
    modifier: Modifier = Modifier,
    variant: UiKitTopAppBarColorRole,
    height: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    title: @Composable () -> Unit,
    navIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    // Each variant picks its own theme source; for PRIMARY it is the composition local.
    when (variant) {
        UiKitTopAppBarColorRole.PRIMARY -> {
            val currentTheme = LocalUiKitCenteredAlignedAppBarTheme.current
            // If a theme is provided but its config is null, nothing is drawn and an error is
            // logged instead of an exception being thrown.
            currentTheme.config?.let { config ->
                CenterAlignedTopAppBar(
                    title = {
                        title()
                    },
                    modifier = modifier
                        .fillMaxWidth()
                        .shadow(elevation = config.elevation),
                    navigationIcon = {
                        navIcon()
                    },
                    actions = actions,
                    expandedHeight = height,
                    windowInsets = windowInsets,
                    colors = config.colors,
                    scrollBehavior = scrollBehavior
                )
            } ?: Logger.error("No LocalUiKitCenteredAlignedAppBarTheme provided for variant $variant")
        }
    }
}
