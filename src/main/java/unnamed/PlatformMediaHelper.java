/*
 * Static wrappers for two platform calls: reading a MediaFormat's sample rate, giving -1 when the
 * key is absent, and turning off a RenderNode's compositing layer.
 */
package unnamed;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class PlatformMediaHelper {
    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }
}
