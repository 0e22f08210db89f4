/*
 * Hands out ManagedBitmap objects grouped by exact size, reusing a stored one when that size's
 * list holds any and creating a new one otherwise. Lists live in a map keyed by width and height;
 * both public methods are synchronized on the pool, so the nested obtain call inside decodeBitmap
 * runs under the same lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixtazo.twipe_sdk.modules.reader_v4.bitmaps.InvalidSizeManagedBitmapException;

import java.util.ArrayList;
import java.util.HashMap;

public final class BitmapPool {
    /**
     * Key example: obtain(640, 480) looks up "640-480".
     */
    public final HashMap<String, ArrayList<ManagedBitmap>> pools = new HashMap<>();
    public final Bitmap.Config config;

    public BitmapPool(Bitmap.Config bitmapsConfig) {
        this.config = bitmapsConfig;
    }

    public final synchronized ManagedBitmap obtain(int i, int i2) throws InvalidSizeManagedBitmapException {
        // A zero or negative dimension gets no pool entry and throws instead.
        if (i > 0 && i2 > 0) {
            String str = i + "-" + i2;
            ArrayList<ManagedBitmap> arrayList = this.pools.get(str);
            if (arrayList == null) {
                this.pools.put(str, new ArrayList<>());
                return new ManagedBitmap(i, i2, this.config, this, str);
            } else if (arrayList.size() == 0) {
                return new ManagedBitmap(i, i2, this.config, this, str);
            } else {
                try {
                    // Takes the oldest entry; a null entry is handled like an empty list and ends
                    // in a fresh bitmap.
                    ManagedBitmap remove = arrayList.remove(0);
                    if (remove == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return remove;
                } catch (IndexOutOfBoundsException unused) {
                    return new ManagedBitmap(i, i2, this.config, this, str);
                }
            }
        }
        throw new InvalidSizeManagedBitmapException(i, i2);
    }

    public final synchronized ManagedBitmap decodeBitmap(String path) throws InvalidSizeManagedBitmapException {
        BitmapFactory.Options options;
        options = new BitmapFactory.Options();
        options.inPreferredConfig = this.config;
        options.inJustDecodeBounds = true;
        // First pass only reads dimensions; if the file can't be decoded, outWidth and outHeight
        // are -1 and obtain throws InvalidSizeManagedBitmapException.
        BitmapFactory.decodeFile(path, options);
        ManagedBitmap obtain = obtain(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        // Second pass decodes into the pooled bitmap's memory; a sample size of 1 keeps the
        // decoded size equal to the pooled size.
        options.inBitmap = obtain.bitmap;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        return obtain;
    }
}
