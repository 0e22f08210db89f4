/*
 * Composition local for top app bar typography; reading it with no provider throws.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalTopAppBarTypography: ProvidableCompositionLocal<UiKitTopAppBarTypography> = staticCompositionLocalOf {
    error("No LocalUiKitTopAppBarTypography provided")
}
