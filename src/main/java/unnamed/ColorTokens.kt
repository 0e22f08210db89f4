package unnamed

import androidx.compose.ui.graphics.Color

// Color tokens, grouped by category.
data class ColorTokens(
    // Background colors
    val backgroundPrimary: Color,

    // Text colors
    val colorTextPrimary: Color,
    val colorTextTertiary: Color,
    val colorTextAccessible: Color,
    val colorTextError: Color,

    // Outlined TextField colors
    val outlinedTextFieldFocused: Color,
    val outlinedTextFieldUnfocused: Color,

    // TextField Label colors
    val focusedLabelColor: Color,
    val unfocusedLabelColor: Color,

    // Placeholder colors
    val focusedPlaceholderColor: Color,
    val unfocusedPlaceholderColor: Color,

    // Button colors
    val buttonPrimaryDisabled: Color,
    val buttonOnPrimaryDisabled: Color,
    val buttonPrimaryEnabled: Color,
    val buttonOnPrimaryEnabled: Color,

    // Toolbar colors
    val toolbarPrimary: Color,
    val toolbarOnPrimary: Color,

    //Circular Progress Indicator
    val circularProgressIndicatorPrimary: Color
)
