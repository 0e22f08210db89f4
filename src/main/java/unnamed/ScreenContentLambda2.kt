/*
 * A composable lambda that calls ProvideUiKitTheme again with the twenty-four theme and typography
 * values and the content it captured. The values are stored once at construction. Each call then
 * passes them back in the same order, together with the given composer and three stored
 * changed-flag words, so the theme provider can be run again without its caller. Everything it
 * renders comes from these fields and the composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

/**
 * Constructor arguments follow ProvideUiKitTheme's parameter order, and the three trailing ints
 * are the changed-flag words passed along on each call.
 */
class ScreenContentLambda2(
    private val buttonThemeHolder: ButtonThemeHolder,
    private val textStyleThemeHolder: TextStyleThemeHolder,
    private val uiKitShapes: UiKitShapes,
    private val shapeTokens: ShapeTokens,
    private val buttonThemes: ButtonThemes,
    private val uiKitButtonTypography: UiKitButtonTypography,
    private val textButtonThemeHolder: TextButtonThemeHolder,
    private val uiKitTextButtonTypography: UiKitTextButtonTypography,
    private val uiKitOutlinedButtonTheme: UiKitOutlinedButtonTheme,
    private val uiKitOutlinedButtonTypography: UiKitOutlinedButtonTypography,
    private val uiKitExtendedFabTheme: UiKitExtendedFabTheme,
    private val extendedFabTypography: ExtendedFabTypography,
    private val segmentedButtonTheme: SegmentedButtonTheme,
    private val segmentedButtonTextStyleHolder: SegmentedButtonTextStyleHolder,
    private val uiKitCheckboxTheme: UiKitCheckboxTheme,
    private val textFieldTheme: TextFieldTheme,
    private val uiKitOutlinedTextFieldTypography: UiKitOutlinedTextFieldTypography,
    private val uiKitAlertDialogTheme: UiKitAlertDialogTheme,
    private val topBarThemeHolder: TopBarThemeHolder,
    private val shapeSetHolder: ShapeSetHolder,
    private val uiKitTheme: UiKitTheme,
    private val uiKitTopAppBarTypography: UiKitTopAppBarTypography,
    private val centerTopAppBarThemeHolder: CenterTopAppBarThemeHolder,
    private val topAppBarTypography: TopAppBarTypography,
    private val content: ComposableLambda,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val changedFlags2: Int,
) : (Composer?, Int) -> Unit {

	// The incoming changed value is not used. The flag words captured at construction are passed
	// instead.
	override fun invoke(composer: Composer?, changed: Int) {
		// The argument order must match ProvideUiKitTheme exactly, because many of these
		// parameters are alike; the composer comes after content, followed by the three flag
		// words. Only the first word has its low bit set by "or 1" before updateChangedFlags, and
		// the other two are converted as stored. For example, a stored 0b110 becomes 0b111 before
		// conversion.
		ProvideUiKitTheme(
            buttonThemeHolder,
            textStyleThemeHolder,
            uiKitShapes,
            shapeTokens,
            buttonThemes,
            uiKitButtonTypography,
            textButtonThemeHolder,
            uiKitTextButtonTypography,
            uiKitOutlinedButtonTheme,
            uiKitOutlinedButtonTypography,
            uiKitExtendedFabTheme,
            extendedFabTypography,
            segmentedButtonTheme,
            segmentedButtonTextStyleHolder,
            uiKitCheckboxTheme,
            textFieldTheme,
            uiKitOutlinedTextFieldTypography,
            uiKitAlertDialogTheme,
            topBarThemeHolder,
            shapeSetHolder,
            uiKitTheme,
            uiKitTopAppBarTypography,
            centerTopAppBarThemeHolder,
            topAppBarTypography,
            content,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            updateChangedFlags(changedFlags2),
        )
	}
}
