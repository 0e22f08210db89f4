/*
 * Resolves a dialog font type to a text style from the composition's typography and logs when it
 * is absent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The text button style of [fontType] from [LocalUiKitTextButtonTypography]; null (logged) when the theme
 * has none.
 */
@Composable
fun uiKitTextButtonTypography(fontType: DialogFontType): TextStyle? {
    // The when yields the theme's style; the elvis after it turns a null style into a log line and
    // a null result.
    return when (fontType) {
        DialogFontType.DIALOG_SYSTEM_FONT -> LocalUiKitTextButtonTypography.current.dialogSystemFont
    } ?: run {
        Logger.error("No LocalUiKitTextButtonTypography provided for variant $fontType")
        null
    }
}
