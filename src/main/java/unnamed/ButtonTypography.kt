/*
 * Picks the button text style for a font source from the typography held in a composition local.
 * If the chosen slot is null, it logs an error and returns null.
 */
package unnamed

import unnamed.FontSource2 as FontSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * Reading this without a provider higher in the composition throws right away with this message.
 */
internal val LocalButtonTypography = staticCompositionLocalOf<UiKitButtonTypography> {
    error("No LocalUiKitButtonTypography provided")
}

@Composable
fun uiKitButtonTypography(variant: FontSource): TextStyle? {
    return when (variant) {
        FontSource.DEFAULT_SYSTEM_FONT -> LocalButtonTypography.current.defaultSystemFont
        FontSource.DEFAULT_APP_FONT -> LocalButtonTypography.current.defaultAppFont
    } ?: run {
        Logger.error("No LocalUiKitButtonTypography provided for variant $variant")
        null
    }
}
