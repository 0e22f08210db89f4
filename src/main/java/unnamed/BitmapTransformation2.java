/*
 * Adapts a bitmap-only transformation to Glide's resource-level transform. It validates the
 * requested size, turns the original-size value into the bitmap's own dimensions, calls the
 * subclass hook with the shared bitmap pool, and wraps the result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public abstract class BitmapTransformation2 implements BitmapTransformation<Bitmap> {

    /**
     * Returning the input bitmap itself makes transform hand back the original resource unchanged.
     */
    public abstract Bitmap transformBitmap(@NonNull BitmapPool pool,
                                           @NonNull Bitmap bitmap, int width, int height);

    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull Context context,
                                                      @NonNull Resource<Bitmap> resource, int i, int i2) {
        if (Util.isValidDimensions(i, i2)) {
            BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
            Bitmap bitmap = resource.get();
            // Integer.MIN_VALUE is the original-size value named in the error text; for an 800x600
            // bitmap it becomes width 800 or height 600.
            if (i == Integer.MIN_VALUE) {
                i = bitmap.getWidth();
            }
            if (i2 == Integer.MIN_VALUE) {
                i2 = bitmap.getHeight();
            }
            Bitmap transformBitmap = transformBitmap(bitmapPool, bitmap, i, i2);
            // An unchanged bitmap reuses the incoming resource instead of creating a second one; a
            // new bitmap gets a resource tied to the same pool.
            return bitmap.equals(transformBitmap) ? resource : BitmapResources
                    .obtain(bitmapPool, transformBitmap);
        }
        throw new IllegalArgumentException(
                Strings.concat("Cannot apply transformation on width: ", i, " or height: ", i2, " " +
                        "less than or equal to zero and not Target.SIZE_ORIGINAL"));
    }
}
