/*
 * Two platform wrappers: read a MediaFormat's encoder-delay, giving 0 when the key is missing, and
 * shift a RenderNode horizontally by an offset.
 */
package unnamed;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class MediaFormatHelper {
    public static int getEncoderDelay(MediaFormat format) {
        return format.getInteger("encoder-delay", 0);
    }

    public static void offsetLeftAndRight(RenderNode node, int offset) {
        node.offsetLeftAndRight(offset);
    }
}
