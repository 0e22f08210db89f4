/*
 * Reports a drawable's size in pixels, taking the size of the backing bitmap for a BitmapDrawable
 * and the intrinsic size for any other drawable, and holds fixed Bitmap.Config constants.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

public object BitmapSizes {

    @JvmField
    public val SCALE_TYPES_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

    @JvmField
    public val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE

    @JvmStatic
    public fun getBitmapHeight(drawable: Drawable): Int {
        // A BitmapDrawable whose bitmap is null also falls back to intrinsicHeight.
        return (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
    }

    @JvmStatic
    public fun getBitmapWidth(drawable: Drawable): Int {
        return (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
    }
}
