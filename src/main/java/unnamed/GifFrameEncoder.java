/*
 * Encoder that stores a GIF resource by writing its decoder's raw source bytes to a file and
 * reports success as a boolean.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class GifFrameEncoder implements Encoder {
    @Override
    @NonNull
    public final CacheSource getEncodeStrategy(@NonNull Options options) {
        return CacheSource.SOURCE;
    }

    @Override
    public final boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        try {
            // Writing a read-only view leaves the decoder buffer's own position untouched; data
            // must wrap a GifDrawable, otherwise a cast fails and the exception is not caught.
            ImageSourceUtils.writeToFile(((GifDrawable) ((Sizeable) data).get()).state.frameLoader.decoder.rawData.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", 5);
            // A write failure returns false instead of throwing.
            return false;
        }
    }
}
