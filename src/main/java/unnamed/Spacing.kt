/*
 * Fixed dp sizes for layout spacing, mostly in steps of 2 from 2 to 40, plus 64 and 70. It also
 * holds the corner radius and the paddings for buttons and floating action buttons.
 */
package unnamed

import androidx.compose.ui.unit.dp

object Spacing {
    val spacing2 = 2.dp
    val spacing4 = 4.dp
    val spacing6 = 6.dp
    val spacing8 = 8.dp
    val spacing10 = 10.dp
    val spacing12 = 12.dp
    val spacing14 = 14.dp
    val spacing16 = 16.dp
    val spacing18 = 18.dp
    val spacing20 = 20.dp
    val spacing22 = 22.dp
    val spacing24 = 24.dp
    val spacing26 = 26.dp
    val spacing28 = 28.dp
    val spacing30 = 30.dp
    val spacing32 = 32.dp
    val spacing34 = 34.dp
    val spacing36 = 36.dp
    val spacing38 = 38.dp
    val spacing40 = 40.dp
    /**
     * There is no entry between 40 and 64, so a size in that range needs a new field.
     */
    val spacing64 = 64.dp
    val spacing70 = 70.dp

    // Sizes the UI kit theme (ProvideAppThemeContent) shapes and pads its components with.
    val cornerRadius = 16.dp
    val buttonPaddingHorizontal = 24.dp
    val buttonPaddingVertical = 12.dp
    val fabPadding = 16.dp
}
