/*
 * Supplies the text styles for ErrorStateViewStyle, passing the constructor arguments on to it.
 * Each style picks its font size, weight and line height by container size. XS, S and M share one
 * setting per style, and L and XL share another. Every style takes its color from containerColor,
 * whose result depends only on the enabled flag.
 */
package unnamed

import unnamed.DeviceInfo as AnalyticsTracker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fr.torralio.uikit.utils.ViewTheme

class SizedTextStyles(
    containerStyle: AnalyticsTracker.ContainerStyle,
    enabled: Boolean,
    theme: ViewTheme,
) : ErrorStateViewStyle(containerStyle, enabled, theme) {

    override fun containerColor(enabled: Boolean, viewTheme: ViewTheme): Color {
        // Enabled text is white at alpha 0xDE, about 87% opacity; disabled text is an opaque dark
        // gray.
        return if (enabled) Color(0xDEFFFFFF) else Color(0xFF2A303B)
    }

    override fun semiBoldTextStyle(
        containerStyle: AnalyticsTracker.ContainerStyle,
        enabled: Boolean,
        viewTheme: ViewTheme,
    ): TextStyle {
        // This when has no else branch, so it must cover every ContainerStyle value; a new size
        // would need a branch in each of the four style methods.
        return when (containerStyle) {
            AnalyticsTracker.ContainerStyle.XS,
            AnalyticsTracker.ContainerStyle.S,
            AnalyticsTracker.ContainerStyle.M -> {
                TextStyle(
                    color = containerColor(enabled, viewTheme),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp,
                )
            }
            // Larger containers step up to 17sp text with a 24sp line height.
            AnalyticsTracker.ContainerStyle.L,
            AnalyticsTracker.ContainerStyle.XL -> {
                TextStyle(
                    color = containerColor(enabled, viewTheme),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                )
            }
        }
    }

    override fun normalTextStyle(
        containerStyle: AnalyticsTracker.ContainerStyle,
        enabled: Boolean,
        viewTheme: ViewTheme,
    ): TextStyle {
        // Font size stays 16sp for every size; only the line height changes, from 20sp to 22sp for
        // L and XL.
        return when (containerStyle) {
            AnalyticsTracker.ContainerStyle.XS,
            AnalyticsTracker.ContainerStyle.S,
            AnalyticsTracker.ContainerStyle.M -> {
                TextStyle(
                    color = containerColor(enabled, viewTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                )
            }
            AnalyticsTracker.ContainerStyle.L,
            AnalyticsTracker.ContainerStyle.XL -> {
                TextStyle(
                    color = containerColor(enabled, viewTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                )
            }
        }
    }

    override fun bodyTextStyle(
        containerStyle: AnalyticsTracker.ContainerStyle,
        enabled: Boolean,
        viewTheme: ViewTheme,
    ): TextStyle {
        // Returns the same values as normalTextStyle for every size, but it is a separate copy, so
        // a change to one does not carry over to the other.
        return when (containerStyle) {
            AnalyticsTracker.ContainerStyle.XS,
            AnalyticsTracker.ContainerStyle.S,
            AnalyticsTracker.ContainerStyle.M -> {
                TextStyle(
                    color = containerColor(enabled, viewTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                )
            }
            AnalyticsTracker.ContainerStyle.L,
            AnalyticsTracker.ContainerStyle.XL -> {
                TextStyle(
                    color = containerColor(enabled, viewTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                )
            }
        }
    }

    override fun semiBoldLargeTextStyle(
        containerStyle: AnalyticsTracker.ContainerStyle,
        enabled: Boolean,
        viewTheme: ViewTheme,
    ): TextStyle {
        // Differs from semiBoldTextStyle only for XS, S and M, which get 16sp instead of 15sp; for
        // L and XL both return 17sp text with a 24sp line height.
        return when (containerStyle) {
            AnalyticsTracker.ContainerStyle.XS,
            AnalyticsTracker.ContainerStyle.S,
            AnalyticsTracker.ContainerStyle.M -> {
                TextStyle(
                    color = containerColor(enabled, viewTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp,
                )
            }
            AnalyticsTracker.ContainerStyle.L,
            AnalyticsTracker.ContainerStyle.XL -> {
                TextStyle(
                    color = containerColor(enabled, viewTheme),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}
