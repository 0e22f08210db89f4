/*
 * Exposes a static composition local holding ExtendedFabTypography; its default factory throws, so
 * any read without a provider above it in the composition fails.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

public object ExtendedFabTypographyLocals {

    private object ExtendedFabTypographyDefault : () -> ExtendedFabTypography {
        override fun invoke(): ExtendedFabTypography {
            error("No LocalUiKitExtendedFABTypography provided")
        }
    }

    public val LocalExtendedFabTypography: ProvidableCompositionLocal<ExtendedFabTypography> = staticCompositionLocalOf(ExtendedFabTypographyDefault)
}
