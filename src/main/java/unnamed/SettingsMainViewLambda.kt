/*
 * Composable function object that reads design tokens from LocalDesignTokens and renders
 * ImageComposables.SettingsMain with the stored state, flags and content.
 */
package unnamed

import androidx.compose.runtime.Composable

class SettingsMainViewLambda(
    val settingsState: SettingsSchemeProvider,
    val isEnabled: Boolean,
    val isCompact: Boolean,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val designTokens = LocalDesignTokens.current
        val colorTokens = designTokens.colorTokens
        // toolbar and onToolbar are the same colorTokens object; the separate names only mark
        // which token is read from each below.
        val toolbar = designTokens.colorTokens
        val onToolbar = designTokens.colorTokens
        val topAppBarStyle = designTokens.topAppBarStyle
        ImageComposables.SettingsMain(
            settingsState,
            topAppBarStyle,
            isEnabled,
            isCompact,
            false,
            colorTokens.backgroundPrimary,
            toolbar.toolbarPrimary,
            onToolbar.toolbarOnPrimary,
            content
        )
    }
}
