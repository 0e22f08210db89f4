/*
 * An immutable holder whose bitmap is allocated in the constructor.
 */
package unnamed;

import android.graphics.Bitmap;

/** A bitmap of the page renderer's pool, with the pool and the size key it goes back under. */
public final class ManagedBitmap {
    public final Bitmap bitmap;
    public final BitmapPool pool;
    public final String key;

    public ManagedBitmap(int width, int height, Bitmap.Config config, BitmapPool pool, String key) {
        // A new bitmap is allocated on every construction, and createBitmap throws if the width or
        // height is zero or less.
        this.bitmap = Bitmap.createBitmap(width, height, config);
        this.pool = pool;
        this.key = key;
    }
}
