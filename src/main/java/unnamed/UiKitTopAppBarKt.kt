/*
 * Renders a Material 3 top app bar whose colors and shadow elevation come from a theme supplied
 * through a composition local. The variant selects the primary or settings entry of that theme. If
 * that entry is null, the problem is logged and no bar is drawn. If no theme is provided at all,
 * reading the local throws through DefaultThemeProvider. The title, navigation icon and actions
 * are passed into the bar's slots as given.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

/**
 * Being static, a change to the provided theme recomposes the whole subtree below the provider
 * rather than only its readers.
 */
val LocalUiKitTopAppBarTheme =
    staticCompositionLocalOf(DefaultThemeProvider)

@Composable
fun UiKitTopAppBar(
    modifier: Modifier = Modifier,
    variant: UiKitTopAppBarVariant,
    expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    behavior: TopAppBarScrollBehavior? = null,
    title: @Composable () -> Unit,
    navIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    val currentTopAppBarTheme =
        when (variant) {
            UiKitTopAppBarVariant.PRIMARY -> LocalUiKitTopAppBarTheme.current.primary
            UiKitTopAppBarVariant.SETTINGS -> LocalUiKitTopAppBarTheme.current.settings
        }
     // Returning early leaves this slot empty, so a screen missing a theme entry shows no top bar.
     if(currentTopAppBarTheme == null){
         Logger.error("No LocalUiKitTopAppBarTheme provided for variant $variant")
         return
     }
    TopAppBar(
        title = {
            title()
        },
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = currentTopAppBarTheme.elevation
            ),
        navigationIcon = {
            navIcon()
        },
        actions = actions,
        expandedHeight = expandedHeight,
        windowInsets = insets,
        colors = currentTopAppBarTheme.colors,
        scrollBehavior = behavior,
    )
}
