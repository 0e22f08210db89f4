/*
 * Builds the settings screen's Compose layers: a theme provider, a main view wrapped in that
 * theme, and a Scaffold-based content view. settingsMainView calls provideSettingsTheme, which
 * exposes the chosen DesignTokens through LocalSettingsTheme to everything it wraps. contentView
 * lays out a top bar, a bottom bar, a snackbar host and a body. That body shares one remembered
 * scroll state and one snackbar host state.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

object ImageComposables {
    /**
     * A non-null settingsTheme is used as is, so darkTheme then does not change the tokens.
     * Otherwise darkTheme picks the dark or light color scheme for the derived theme.
     */
    @Composable
    @JvmStatic
    public fun provideSettingsTheme(
        applicationTheme: UiKitThemeAccess,
        settingsTheme: DesignTokens?,
        darkTheme: Boolean,
        content: ComposableLambda
    ): Unit {
        // Without an explicit theme, one is derived from the application theme.
        val theme: DesignTokens = settingsTheme ?: DefaultSettingsTheme(
            applicationTheme,
            darkTheme,
            if (darkTheme) ThemeColors.darkColorScheme else ThemeColors.lightColorScheme,
            Spacing,
            CustomShapes(applicationTheme.shapes.shapes)
        )
        // The content lambda runs inside the provider, so anything it composes reads this theme
        // from LocalSettingsTheme.
        CompositionLocalProvider(
            LocalSettingsTheme provides theme,
            content = rememberComposableLambda(
                -1246306871,
                true,
                ProvideSettingsThemeContent(theme, content)
            ) as @Composable () -> Unit
        )
    }

    /**
     * onClick and containerView pass through unchanged to the inner content, which is composed
     * within the settings theme.
     */
    @Composable
    @JvmStatic
    public fun settingsMainView(
        applicationTheme: UiKitThemeAccess,
        settingsTheme: DesignTokens?,
        darkTheme: Boolean,
        onClick: SettingsSchemeProvider,
        isCompact: Boolean = false,
        isEnabled: Boolean = true,
        containerView: ComposableLambda
    ): Unit {
        // The content is always built non-compact and enabled.
        provideSettingsTheme(
            applicationTheme,
            settingsTheme,
            darkTheme,
            rememberComposableLambda(
                -530328744,
                true,
                SettingsMainViewContent(onClick, false, true, containerView)
            )
        )
    }

    /**
     * scrollState and snackbarHostState are remembered, so they survive recomposition. The same
     * snackbar state is handed to both the snackbar host and the body.
     */
    @Composable
    @JvmStatic
    public fun contentView(
        onClick: SettingsSchemeProvider,
        topAppBarStyle: TopAppBarStyle,
        withDivider: Boolean,
        scrollable: Boolean,
        isSkipped: Boolean = true,
        containerColor: Long,
        contentColor: Long,
        borderColor: Long,
        content: ComposableLambda
    ): Unit {
        val scrollState = rememberScrollState()
        val snackbarHostState = remember { SnackbarHostState() }
        // The insets union takes the larger of the system bars and the IME on each side, so the
        // body is padded clear of whichever is bigger.
        Scaffold(
            topBar = rememberComposableLambda(
                1530296997,
                true,
                ContentViewTopBar(topAppBarStyle, true, contentColor, borderColor, onClick)
            ) as @Composable () -> Unit,
            bottomBar = rememberComposableLambda(
                1293679172,
                true,
                ContentViewBottomBar(withDivider)
            ) as @Composable () -> Unit,
            snackbarHost = rememberComposableLambda(
                1057061347,
                true,
                ContentViewSnackbarHost(snackbarHostState)
            ) as @Composable () -> Unit,
            contentWindowInsets = WindowInsets.systemBars.union(WindowInsets.ime),
            content = rememberComposableLambda(
                -309745222,
                true,
                ContentViewBody(containerColor, scrollable, scrollState, content, snackbarHostState)
            ) as @Composable (PaddingValues) -> Unit
        )
    }
}
