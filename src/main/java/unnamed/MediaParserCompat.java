/*
 * Sets the MediaParser parameter that exposes the chunk index as a MediaFormat, enabling it with
 * Boolean.TRUE.
 */
package unnamed;

import android.media.MediaParser;

public final class MediaParserCompat {
    public static void enableChunkIndexExposure(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", Boolean.TRUE);
    }
}
