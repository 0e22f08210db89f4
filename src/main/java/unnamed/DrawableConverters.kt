/*
 * Converts between Image2 values and Android drawables, unwrapping a held drawable or bitmap where
 * there is one and otherwise wrapping the whole object.
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun toDrawable(
    image: Image2,
    resources: Resources
): Drawable = when (image) {
    is DrawableImage -> image.drawable
    is BitmapImage -> BitmapDrawable(resources, image.bitmap)
    else -> ImageDrawable(image)
}

fun toImageSource(drawable: Drawable): Image2 = when (drawable) {
    is BitmapDrawable -> BitmapImage(drawable.bitmap, true)
    else -> DrawableImage(drawable)
}
