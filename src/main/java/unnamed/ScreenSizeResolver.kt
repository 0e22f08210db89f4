/*
 * Reads screenWidthDp from the context's current configuration, so the answer follows the
 * configuration in force, for example after a rotation.
 */
package unnamed

import android.content.Context

/**
 * Sorts the current window into the container styles the layouts and text styles are sized by,
 * from its width in dp: XS below 360 (small phones), S below 600 (phones), M below 840 (small
 * tablets, phones in landscape), L below 1200 (tablets), XL from 1200.
 */
object ScreenSizeResolver {
    @JvmStatic
    fun getSize(context: Context): DeviceInfo.ContainerStyle {
        val widthDp = context.resources.configuration.screenWidthDp
        // Bounds are checked from the smallest up and each one is exclusive: 359 gives XS, 360
        // gives S, 1199 gives L and 1200 gives XL.
        return when {
            widthDp < 360 -> DeviceInfo.ContainerStyle.XS
            widthDp < 600 -> DeviceInfo.ContainerStyle.S
            widthDp < 840 -> DeviceInfo.ContainerStyle.M
            widthDp < 1200 -> DeviceInfo.ContainerStyle.L
            else -> DeviceInfo.ContainerStyle.XL
        }
    }
}
