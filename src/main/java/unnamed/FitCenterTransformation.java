/*
 * Bitmap transformation that hands resizing to BitmapTransforms.fitCenter and bases equality,
 * hashing and its disk cache key only on its type.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public final boolean equals(Object obj) {
        // All instances compare equal, so hashCode returns one fixed constant to stay consistent
        // with equals.
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        return BitmapTransforms.fitCenter(bitmapPool, bitmap, outWidth, outHeight);
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key comes from the id bytes alone, so every instance maps to the same disk
        // cache entries.
        messageDigest.update(ID_BYTES);
    }
}
