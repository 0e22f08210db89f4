package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A [staticCompositionLocalOf] without a default value: reading it when nothing
 * was provided throws.
 */
val LocalUiKitTextButtonTypography: ProvidableCompositionLocal<UiKitTextButtonTypography> =
    staticCompositionLocalOf<UiKitTextButtonTypography> {
        // Static locals do not track reads, so changing the provided value recomposes the whole
        // subtree.
        throw IllegalStateException("No LocalUiKitTextButtonTypography provided")
    }
