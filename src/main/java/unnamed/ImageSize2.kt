/*
 * Sealed set of image sizing modes: three singletons whose toString gives a fixed label (AutoSize
 * prints "Size"), and ManualSize, which carries an explicit SizeF.
 */
package unnamed

import android.util.SizeF as PixelSize

sealed class ImageSize2 {

    data object HeightSize : ImageSize2() {
        override fun toString(): String = "Height"
    }

    data object WidthSize : ImageSize2() {
        override fun toString(): String = "Width"
    }

    data object AutoSize : ImageSize2() {
        override fun toString(): String = "Size"
    }

    data class ManualSize(val pixelSize: PixelSize) : ImageSize2()
}
