/*
 * Switches a MediaParser's transport-stream parsing into HLS mode through its string parameter.
 */
package unnamed;

import android.media.MediaParser;

public final class MediaParserHelper {
    public static void enableHlsTsMode(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.mode", "hls");
    }
}
