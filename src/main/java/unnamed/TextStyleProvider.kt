/*
 * A base for providers of one container color and four text styles, primary through quaternary,
 * derived from a container style, an enabled flag and a view theme. The three values are kept as
 * protected fields. Each abstract method also takes them as parameters, so subclasses can compute
 * styles for values other than the stored ones.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import fr.torralio.uikit.utils.ViewTheme

internal abstract class TextStyleProvider(
    protected val containerStyle: DeviceInfo.ContainerStyle,
    protected val enabled: Boolean,
    protected val viewTheme: ViewTheme,
) {
    abstract fun getContainerColor(enabled: Boolean, viewTheme: ViewTheme): Color
    abstract fun getPrimaryTextStyle(
        containerStyle: DeviceInfo.ContainerStyle,
        enabled: Boolean,
        viewTheme: ViewTheme,
    ): TextStyle

    abstract fun getSecondaryTextStyle(
        containerStyle: DeviceInfo.ContainerStyle,
        enabled: Boolean,
        viewTheme: ViewTheme,
    ): TextStyle

    abstract fun getTertiaryTextStyle(
        containerStyle: DeviceInfo.ContainerStyle,
        enabled: Boolean,
        viewTheme: ViewTheme,
    ): TextStyle

    abstract fun getQuaternaryTextStyle(
        containerStyle: DeviceInfo.ContainerStyle,
        enabled: Boolean,
        viewTheme: ViewTheme,
    ): TextStyle
}
