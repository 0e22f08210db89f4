/*
 * Reads a format's caption service number, or -1 when that key is absent.
 */
package unnamed;

import android.media.MediaFormat;

public final class CaptionServiceReader {
    public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }
}
