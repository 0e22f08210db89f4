/*
 * Alert dialog theme local. Reading it with no provider evaluates NoThemeProvided, which throws.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalUiKitAlertDialogTheme: ProvidableCompositionLocal<UiKitAlertDialogTheme> = staticCompositionLocalOf<UiKitAlertDialogTheme> {
    NoThemeProvided
}
