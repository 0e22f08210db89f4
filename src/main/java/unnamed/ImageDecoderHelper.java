/*
 * Sets a fixed allocator mode on the given decoder, which shapes where its decoded bitmaps are
 * stored.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }
}
