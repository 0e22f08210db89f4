/*
 * Resolves the outlined-button text style for a font variant from a composition local that must be
 * provided higher in the tree. A missing style for one variant is logged and returned as null
 * rather than failing.
 */
package unnamed

import unnamed.UiKitOutlinedButtonTypography as OutlinedButtonTypography
import unnamed.FontSource2 as FontVariant
import unnamed.Logger2 as UiKitLogger
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * Because the local has no usable default, reading it where nothing provides it throws with this
 * message.
 */
internal val UiKitOutlinedButtonTypographyLocal = staticCompositionLocalOf<OutlinedButtonTypography> {
    error("No LocalUiKitOutlinedButtonTypography provided")
}

@Composable
internal fun uiKitOutlinedButtonTypography(
    variant: FontVariant
): TextStyle? {
    val localUiKitOutlinedButtonTypography = UiKitOutlinedButtonTypographyLocal.current
    val typography = when (variant) {
        FontVariant.DEFAULT_SYSTEM_FONT -> localUiKitOutlinedButtonTypography.defaultSystemFont
        FontVariant.DEFAULT_APP_FONT -> localUiKitOutlinedButtonTypography.defaultAppFont
    }

    // Callers must handle null, which is returned after logging when the provided typography has
    // no style for the variant.
    return typography ?: run {
        UiKitLogger.error("No LocalUiKitOutlinedButtonTypography provided for variant $variant")

        null
    }
}
