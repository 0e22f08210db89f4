/*
 * Adapts an Android Bitmap to Coil's Image interface, taking width and height from the bitmap,
 * drawing it at the canvas origin with no paint, and reporting its memory size in bytes.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import coil3.Image as Image2

data class BitmapImage(val bitmap: Bitmap, override val shareable: Boolean) : Image2 {
    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    /**
     * A recycled bitmap throws IllegalStateException; otherwise the size is allocationByteCount,
     * e.g. 100 x 50 ARGB_8888 in the fallback gives 100*50*4 = 20000.
     */
    override val size: Long
        get() = if (bitmap.isRecycled) {
            error("Cannot obtain size for recycled bitmap: $bitmap " +
                    "[${bitmap.width} x ${bitmap.height}] + ${bitmap.config}")
        } else {
            try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // Fall back to a rough estimate from the pixel count and the bytes per pixel of the config
                bitmap.width * bitmap.height * when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565 -> 2
                    Bitmap.Config.ARGB_4444 -> 2
                    Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
            }
        }.toLong()

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
}
