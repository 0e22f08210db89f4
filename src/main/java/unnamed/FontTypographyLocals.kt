/*
 * Composition local for top app bar typography; reading it without a provider throws an error.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalFontTypography: ProvidableCompositionLocal<UiKitCenterAlignedTopAppBarTypography> =
    staticCompositionLocalOf {
        error("No LocalUiKitCenterAlignedTopAppBarTypography provided")
    }
