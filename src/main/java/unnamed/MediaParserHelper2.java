/*
 * Sets MediaParser's TS ignore-AAC-stream parameter to true on the given parser, so it skips AAC
 * streams in transport streams.
 */
package unnamed;

import android.media.MediaParser;

public final class MediaParserHelper2 {
    public static void disableAacStreamIgnore(MediaParser parser) {
        parser.setParameter("android.media.mediaparser.ts.ignoreAacStream", Boolean.TRUE);
    }
}
