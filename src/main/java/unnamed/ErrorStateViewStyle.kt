/*
 * Base for the text styles of the loader and error state views. Subclasses map a container size
 * class, an enabled flag and a view theme to a colour and text styles. The constructor keeps one
 * such state, but each method takes its inputs as arguments, so callers can ask for a state other
 * than the stored one.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import fr.torralio.uikit.utils.ViewTheme

/**
 * Text styles of the loader and error state views, chosen by the container's size class, the enabled
 * state and the view theme ([SizedTextStyles] is the app's).
 */
abstract class ErrorStateViewStyle(
    val containerStyle: DeviceInfo.ContainerStyle,
    val enabled: Boolean,
    val theme: ViewTheme,
) {
    /**
     * Background colour of the container for the given enabled state and theme.
     */
    abstract fun containerColor(enabled: Boolean, viewTheme: ViewTheme): Color

    abstract fun semiBoldTextStyle(containerStyle: DeviceInfo.ContainerStyle, enabled: Boolean, viewTheme: ViewTheme): TextStyle

    abstract fun normalTextStyle(containerStyle: DeviceInfo.ContainerStyle, enabled: Boolean, viewTheme: ViewTheme): TextStyle

    abstract fun bodyTextStyle(containerStyle: DeviceInfo.ContainerStyle, enabled: Boolean, viewTheme: ViewTheme): TextStyle

    abstract fun semiBoldLargeTextStyle(containerStyle: DeviceInfo.ContainerStyle, enabled: Boolean, viewTheme: ViewTheme): TextStyle
}
