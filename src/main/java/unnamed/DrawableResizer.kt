package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.util.SizeF as ImageSize

/**
 * Resize Drawable if needed
 */
object DrawableResizer {
    /**
     * Returns the input unchanged when both target dimensions are zero or negative, or when it is
     * neither a LayerDrawable nor a VectorDrawable.
     */
    fun resizeDrawable(drawable: Drawable?, fittingSize: ImageSize, resources: Resources): Drawable? {
        val targetWidth = fittingSize.width
        val targetHeight = fittingSize.height

        // if both target sizes are invalid, do nothing
        if ((targetWidth <= 0) && (targetHeight <= 0))
            return drawable

        var resourceDrawable: Drawable? = drawable

        // A LayerDrawable is resized in place, a VectorDrawable is drawn into a bitmap of the target size
        if (drawable is LayerDrawable) {
            // Resizes only layer 0, in place, so the returned object is the same instance that was
            // passed in.
            drawable.setLayerSize(0, targetWidth.toInt(), targetHeight.toInt())
        } else if (drawable is VectorDrawable && targetWidth.toInt() > 0 && targetHeight.toInt() > 0) {
            // Dimensions are truncated to Int. ARGB_8888 keeps the vector's transparency.
            val bitmap = Bitmap.createBitmap(targetWidth.toInt(), targetHeight.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            resourceDrawable = BitmapDrawable(resources, bitmap)
        }

        return resourceDrawable
    }
}
