package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * A simple class to group the text styles of a theme, each given the [ContainerStyle]
 * of the text's container.
 */
@Immutable
abstract class TextStyleSet {
    /**
     * The display [TextStyle].
     *
     * @param containerStyle the [ContainerStyle] of the [TextStyle]'s container.
     */
    abstract fun getDisplayStyle(containerStyle: ContainerStyle): TextStyle

    /**
     * The headline [TextStyle].
     *
     * @param containerStyle the [ContainerStyle] of the [TextStyle]'s container.
     */
    abstract fun getHeadlineStyle(containerStyle: ContainerStyle): TextStyle

    /**
     * The title [TextStyle].
     *
     * @param containerStyle the [ContainerStyle] of the [TextStyle]'s container.
     */
    abstract fun getTitleStyle(containerStyle: ContainerStyle): TextStyle

    /**
     * The body [TextStyle].
     *
     * @param containerStyle the [ContainerStyle] of the [TextStyle]'s container.
     */
    abstract fun getBodyStyle(containerStyle: ContainerStyle): TextStyle

    /**
     * The label [TextStyle].
     *
     * @param containerStyle the [ContainerStyle] of the [TextStyle]'s container.
     */
    abstract fun getLabelStyle(containerStyle: ContainerStyle): TextStyle
}
