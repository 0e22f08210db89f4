package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The UI kit's color sets, provided through [LocalUiKitColors] and read as [UiKitTheme.colors].
 */
@Immutable
data class ButtonThemeHolder(
    val background: UiKitBackgroundColors,
    val topBar: TopAppBarColorsHolder,
    val text: UiKitTextColors,
    /** Icon colors; the app themes its icons like its text. */
    val icon: UiKitTextColors = text,
    val chip: ChipColorsHolder,
    val bottomSheet: BottomSheetContainerColors,
    val bottomSheetHeader: BottomSheetHeaderColors,
) {
    /** The tint of icons drawn on the surface (the dev settings' top bar). */
    val onSurfaceUIColor: Color get() = icon.primary
}
