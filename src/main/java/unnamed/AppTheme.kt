/*
 * Wraps content in a Material 3 theme whose colors follow darkTheme, then passes the same flag to
 * the app's theme content.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun ProvideAppTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) ThemeColors.darkColorScheme else ThemeColors.lightColorScheme,
    ) {
        // ProvideAppThemeContent returns a composable, which is called at once.
        ProvideAppThemeContent(
            isDark = darkTheme,
            content = content,
        )()
    }
}
