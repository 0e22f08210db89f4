/*
 * Maps screen size classes to the four text styles given in the constructor. Sizes XS to M share
 * the small styles and L to XL share the large ones, so only the two size groups change the
 * result.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import unnamed.DeviceInfo.ContainerStyle

/**
 * Typography of the incitement layout ([UiKitIncitementLayout]), provided through [LocalTextStyles]: a
 * title and a body style for small (XS to M) and large (L, XL) screens.
 */
@Immutable
class DefaultComponentTheme(
    private val smallTitle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp),
    private val largeTitle: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp),
    private val smallBody: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    private val largeBody: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
) {
    /** Title style for screens of [containerStyle]. */
    fun getStyle(containerStyle: ContainerStyle): TextStyle = when (containerStyle) {
        // For example, M gives the 18 sp title with a 24 sp line height, and L gives 22 sp with 28
        // sp. The when expression has no else branch, so a new ContainerStyle value must be added
        // here before the code compiles.
        ContainerStyle.XS, ContainerStyle.S, ContainerStyle.M -> smallTitle
        ContainerStyle.L, ContainerStyle.XL -> largeTitle
    }

    /** Body text style for screens of [containerStyle]. */
    fun body(containerStyle: ContainerStyle): TextStyle = when (containerStyle) {
        // Small screens get 14 sp body text on 20 sp lines, and large screens get 16 sp on 24 sp
        // lines.
        ContainerStyle.XS, ContainerStyle.S, ContainerStyle.M -> smallBody
        ContainerStyle.L, ContainerStyle.XL -> largeBody
    }
}
