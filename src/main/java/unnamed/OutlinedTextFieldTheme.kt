/*
 * Supplies outlined text field typography through a composition local and picks the typography for
 * a font variant, logging and returning null when the provided typography has nothing for that
 * variant.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading current without a provider in the composition calls error and throws
 * IllegalStateException.
 */
val LocalOutlinedTextFieldTypography: ProvidableCompositionLocal<UiKitOutlinedTextFieldTypography> =
    staticCompositionLocalOf { error("No LocalUiKitOutlinedTextFieldTypography provided") }

@Composable
fun outlinedTextFieldTypography(variant: DefaultFontType): TextFieldTypographies? {
    return when (variant) {
        DefaultFontType.DEFAULT_SYSTEM_FONT -> {
            LocalOutlinedTextFieldTypography.current.defaultSystemFont
        }
    } ?: run {
        Logger.e("No LocalUiKitOutlinedTextFieldTypography provided for variant $variant")
        null
    }
}
