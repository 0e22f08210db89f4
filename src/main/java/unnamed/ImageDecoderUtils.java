/*
 * Passes 0 to ImageDecoder.setMemorySizePolicy on the given decoder.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageDecoderUtils {
    public static void disableMemorySizePolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }
}
