/*
 * Lays out a full-screen column: an optional top app bar whose only element is the navigation
 * icon, then a full-width, vertically scrolling box that centres the content at the top. The
 * settings theme paints the page background and the application theme paints the bar. The
 * MaterialTheme around them is the library's default light or dark scheme, chosen by isDarkMode.
 * Material components inside content therefore take stock colors unless they set their own. The
 * opt-in covers TopAppBar, which Material 3 marks experimental.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Frame of the Compose settings screens: the settings toolbar (back arrow, or a cross when
 * [closeIcon]) over the scrolling [content], in the colors of the settings theme.
 */
@Composable
fun SettingsScreen(
    settingsTheme: AppSettingsTheme,
    applicationTheme: UiKitThemeAccess,
    isDarkMode: Boolean,
    onBack: () -> Unit,
    closeIcon: Boolean,
    hideToolbar: Boolean,
    content: @Composable () -> Unit,
) {
    // Only backgroundPrimary of the settings colors is used here.
    val colors = settingsTheme.getColorScheme()
    val toolbarColors = applicationTheme.colorScheme
    // isDarkMode picks the stock scheme. It is separate from the two themes already resolved, so
    // the caller must pass values that agree.
    MaterialTheme(colorScheme = if (isDarkMode) darkColorScheme() else lightColorScheme()) {
        Column(Modifier.fillMaxSize().background(colors.backgroundPrimary)) {
            // With hideToolbar the back or close button disappears too, leaving this screen with
            // no control of its own to leave.
            if (!hideToolbar) {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // closeIcon changes only the icon; both icons call the same onBack.
                            Icon(if (closeIcon) Icons.Filled.Close else Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = toolbarColors.toolbarPrimary,
                        navigationIconContentColor = toolbarColors.toolbarOnPrimary,
                    ),
                )
            }
            // verticalScroll measures content with unbounded height. Content must therefore not
            // fill the maximum height or hold a lazy list that scrolls the same way.
            Box(
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopCenter,
            ) {
                content()
            }
        }
    }
}
