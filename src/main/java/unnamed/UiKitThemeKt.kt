/*
 * Defines composition locals for the kit's base colors, typography, shapes and dimensions, and a
 * composable that installs them along with per-component locals for buttons, text buttons,
 * outlined buttons, the extended FAB, segmented buttons, checkbox, outlined text field, alert
 * dialog, layout text styles and top app bars. Content passed to ProvideUiKitTheme can then read
 * any of these values through its local. Reading one of the four base locals with no provider
 * above it throws.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import unnamed.Spacing as ShapeTokens
import unnamed.ExtendedFabTypographyLocals.LocalExtendedFabTypography

/**
 * A static local suits values that rarely change: replacing the provided value recomposes the
 * whole provided subtree instead of tracking individual reads.
 */
val LocalUiKitColors: ProvidableCompositionLocal<ButtonThemeHolder> =
    staticCompositionLocalOf<ButtonThemeHolder> {
        // This default factory runs only when no provider is found, so a missing ProvideUiKitTheme
        // fails at once rather than rendering with invented values.
        throw IllegalStateException("No LocalUiKitColors provided")
    }
val LocalUiKitTypography: ProvidableCompositionLocal<TextStyleThemeHolder> =
    staticCompositionLocalOf<TextStyleThemeHolder> {
        throw IllegalStateException("No LocalUiKitTypography provided")
    }
val LocalUiKitShapes: ProvidableCompositionLocal<UiKitShapes> =
    staticCompositionLocalOf<UiKitShapes> {
        throw IllegalStateException("No LocalUiKitShapes provided")
    }
/**
 * ShapeTokens is an import alias of Spacing, so this local and the extendedAppDimensions parameter
 * carry the same Spacing type that UiKitThemeAccess exposes as dimensions.
 */
val LocalUiKitDimensions: ProvidableCompositionLocal<ShapeTokens> =
    staticCompositionLocalOf<ShapeTokens> {
        throw IllegalStateException("No LocalUiKitDimensions provided")
    }

/**
 * Takes one value per local and binds each one to its local for content; no parameter has a
 * default, so callers must supply the whole theme up front.
 */
@Composable
fun ProvideUiKitTheme(
    uiKitColors: ButtonThemeHolder,
    uiKitTypography: TextStyleThemeHolder,
    uiKitShapes: UiKitShapes,
    extendedAppDimensions: ShapeTokens,
    uiKitButtonTheme: UiKitButtonTheme,
    uiKitButtonTypography: UiKitButtonTypography,
    uiKitTextButtonTheme: TextButtonThemeHolder,
    uiKitTextButtonTypography: UiKitTextButtonTypography,
    uiKitOutlinedButtonTheme: UiKitOutlinedButtonTheme,
    uiKitOutlinedButtonTypography: UiKitOutlinedButtonTypography,
    uiKitExtendedFABTheme: UiKitExtendedFABTheme,
    uiKitExtendedFABTypography: ExtendedFabTypography,
    uiKitSegmentedButtonTheme: UiKitSegmentedButtonTheme,
    uiKitSegmentedButtonTypography: SegmentedButtonTextStyleHolder,
    uiKitCheckboxTheme: UiKitCheckboxTheme,
    uiKitOutlinedTextFieldTheme: UiKitOutlinedTextFieldTheme,
    uiKitOutlinedTextFieldTypography: UiKitOutlinedTextFieldTypography,
    uiKitAlertDialogTheme: UiKitAlertDialogTheme,
    uiKitAlertDialogTypography: UiKitAlertDialogTypographies,
    uiKitIncitementLayoutTypography: DefaultComponentTheme,
    uiKitTopAppBarTheme: UiKitTopAppBarTheme,
    uiKitTopAppBarTypography: UiKitTopAppBarTypography,
    uiKitCenterAlignedTopAppBarTheme: UiKitCenterAlignedTopAppBarTheme,
    uiKitCenterAlignedTopAppBarTypography: UiKitCenterAlignedTopAppBarTypography,
    content: @Composable () -> Unit
) {
    // All pairs go into a single CompositionLocalProvider call, so content sees every value at
    // once; a nested provider overrides these values only inside its own content.
    CompositionLocalProvider(
        LocalUiKitColors provides uiKitColors,
        LocalUiKitTypography provides uiKitTypography,
        LocalUiKitShapes provides uiKitShapes,
        LocalUiKitDimensions provides extendedAppDimensions,
        LocalUiKitButtonTheme provides uiKitButtonTheme,
        LocalButtonTypography provides uiKitButtonTypography,
        LocalUiKitTextButtonTheme provides uiKitTextButtonTheme,
        LocalUiKitTextButtonTypography provides uiKitTextButtonTypography,
        LocalUiKitOutlinedButtonTheme provides uiKitOutlinedButtonTheme,
        UiKitOutlinedButtonTypographyLocal provides uiKitOutlinedButtonTypography,
        LocalUiKitExtendedFabTheme provides uiKitExtendedFABTheme,
        LocalExtendedFabTypography provides uiKitExtendedFABTypography,
        LocalSegmentedButtonTheme provides uiKitSegmentedButtonTheme,
        LocalSegmentedButtonTypography provides uiKitSegmentedButtonTypography,
        LocalUiKitCheckboxTheme provides uiKitCheckboxTheme,
        LocalOutlinedTextFieldTheme provides uiKitOutlinedTextFieldTheme,
        LocalOutlinedTextFieldTypography provides uiKitOutlinedTextFieldTypography,
        LocalUiKitAlertDialogTheme provides uiKitAlertDialogTheme,
        localUiKitAlertDialogTypography provides uiKitAlertDialogTypography,
        LocalTextStyles provides uiKitIncitementLayoutTypography,
        LocalUiKitTopAppBarTheme provides uiKitTopAppBarTheme,
        LocalTopAppBarTypography provides uiKitTopAppBarTypography,
        LocalUiKitCenteredAlignedAppBarTheme provides uiKitCenterAlignedTopAppBarTheme,
        LocalFontTypography provides uiKitCenterAlignedTopAppBarTypography,
        content = content
    )
}
