/*
 * Adapts an Android Drawable to the Image interface. Drawing is delegated to the drawable, and
 * width and height are read through DrawableDimensions. Images of this kind are never shareable,
 * and their memory size is estimated from the pixel count.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableImage(
    val drawable: Drawable,
) : Image {
    override val width: Int get() = drawable.width
    override val height: Int get() = drawable.height
    override val shareable: Boolean get() = false
    override val size: Long get() = drawable.size

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableImage) return false
        return drawable == other.drawable
    }

    override fun hashCode(): Int = drawable.hashCode() * 31 + false.hashCode()

    override fun toString(): String = "DrawableImage(drawable=$drawable, shareable=false)"

    interface SizedSource {
        val size: Long
    }
    /**
     * Uses the size a SizedSource drawable reports, else four bytes per pixel: a 100x50 drawable
     * gives 100*4*50 = 20000, and any negative result is clamped to 0.
     */
    private val Drawable.size: Long get() = (
        (this as? SizedSource)?.size ?: (width * 4L * height)
    ).coerceAtLeast(0)
    private val Drawable.height: Int inline get() = DrawableDimensions.height(this)
    private val Drawable.width: Int inline get() = DrawableDimensions.width(this)
}
