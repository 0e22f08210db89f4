package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.material3.ColorScheme as ColorScheme2
import unnamed.DeviceInfo.ContainerStyle as Size2

/**
 * DesignTokens: abstraction over all Design needs (colors, styles, etc.)
 */
interface DesignTokens {
    /**
     * Overrides the shapes entry of the UiKitThemeAccess theme access with a ColorScheme2.
     */
    fun getShapes(): ColorScheme2

    /**
     * TopAppBar specific style building/retrieval
     *
     * Use this only inside a composable
     */
    val topAppBarStyle: TopAppBarStyle
        @Composable get

    /**
     * Provides the default shape for components
     *
     * @return a [CornerBasedShape] to match the design guidelines on rounded-corners
     */
    fun getShape(): CornerBasedShape

    /**
     * Provides the default colors for buttons
     *
     * @return the colors prescribed in the design guidelines
     */
    @Composable
    fun getButtonDefaultsColors(): ButtonColors

    /**
     * Provides the default colors for the outlined text fields
     *
     * @return the colors prescribed in the design guidelines
     */
    @Composable
    fun getOutlinedTextFieldDefaultsColors(): TextFieldColors

    /**
     * Provides the icon resource id for the given size, if any
     * @param size the requested size
     */
    fun resolveIconRes(size: Size2): Int?

}
