/*
 * Renders a Drawable into a Bitmap whose size SizeCalculator derives from the allowed size and
 * scale mode. A BitmapDrawable whose bitmap already has the wanted config is returned as is when
 * upscaling is allowed or when its computed scale factor is exactly 1.0. Every other case draws
 * the drawable into a newly created bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import kotlin.math.roundToInt

object DrawableConverter {

    @WorkerThread
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        allowedSize: DefaultValues,
        scaleType: ScaleMode,
        allowUpscaling: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            // Reuse the original bitmap when its config already matches the requested one
            // and either no resizing is needed or the caller accepts it as is.
            if (bitmap.config == (
                    if (config != null && !HardwareBitmapChecker.isHardware(config)) config else Bitmap.Config.ARGB_8888
                )
            ) {

                if (allowUpscaling) {
                    return bitmap
                }

                val userVal32 = SizeCalculator.computeTargetSize(
                    bitmap.width, bitmap.height, allowedSize, scaleType, DefaultValues.ORIGINAL
                )

                // The packed Long carries the target width in its upper 32 bits and the height in
                // its lower 32 bits.
                val allowedSize1 = userVal32 shr 32
                val allowedSize2 = userVal32.toInt()

                val userFactor =
                    SizeCalculator.computeScaleFactor(bitmap.width, bitmap.height, allowedSize1.toInt(), allowedSize2, scaleType)

                if (userFactor == 1.0) return bitmap
            }
        }

        val drawable = drawable.mutate()

        // A non-positive reported width or height falls back to 512 pixels, so createBitmap never
        // receives a zero dimension from an unsized drawable.
        val w = BitmapSizes.getBitmapWidth(drawable).let { if (it > 0) it else 512 }
        val h = BitmapSizes.getBitmapHeight(drawable).let { if (it > 0) it else 512 }

        // Width and height are packed in the upper and lower 32 bits
        val targetSize: Long = SizeCalculator.computeTargetSize(w, h, allowedSize, scaleType, DefaultValues.ORIGINAL)

        val bmWidth = (targetSize shr 32).toInt()
        val bmHeight = (targetSize and -0x1L).toInt()

        val scale = SizeCalculator.computeScaleFactor(w, h, bmWidth, bmHeight, scaleType)

        // For example, a 1000x500 source with a scale of 0.5 gives a 500x250 output, with each
        // side rounded to the nearest pixel.
        val outWidth = (w * scale).roundToInt()
        val outHeight = (h * scale).roundToInt()

        // A null config, or one that HardwareBitmapChecker flags, becomes ARGB_8888, the same rule
        // the reuse check at the top applies.
        val scaledConfig = config?.takeUnless { HardwareBitmapChecker.isHardware(it) } ?: Bitmap.Config.ARGB_8888
        val bitmap = Bitmap.createBitmap(outWidth, outHeight, scaledConfig)

        val bounds = drawable.bounds

        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom

        // Bounds are set to the output size so the drawing fills the whole canvas, then restored
        // to the saved values afterwards.
        drawable.setBounds(0, 0, outWidth, outHeight)
        drawable.draw(Canvas(bitmap))
        drawable.setBounds(left, top, right, bottom)

        return bitmap
    }
}
