/*
 * Image decoder that accepts a Bitmap and wraps it as a sized resource without converting it.
 * handles() reports that every input is accepted, and decode() ignores the requested width, height
 * and options. The nested BitmapResource returns the same bitmap, reports its byte size through
 * Glide's Util, and does nothing on recycle.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.Util;

import java.io.IOException;

public final class BitmapPassthroughDecoder implements ImageDecoder2 {
    public static final class BitmapResource implements Sizeable {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @NonNull
        public final Object get() {
            return this.bitmap;
        }

        @Override
        public final void recycle() {
        }

        @Override
        @NonNull
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final int getSize() {
            return Util.getBitmapByteSize(this.bitmap);
        }
    }

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull DecodeOptions2 decodeOptions) throws IOException {
        // The cast is the only check: a non-Bitmap input throws ClassCastException, and any Bitmap
        // is reported as handled.
        Bitmap bitmap = (Bitmap) obj;
        return true;
    }

    @Override
    public final Sizeable decode(@NonNull Object obj, int width, int height, @NonNull DecodeOptions2 decodeOptions) throws IOException {
        Bitmap bitmap = (Bitmap) obj;
        return new BitmapResource(bitmap);
    }
}
