/*
 * Sets the MediaParser Matroska parameter that disables cue-based seeking on the given parser.
 */
package unnamed;

import android.media.MediaParser;

public final class MatroskaParserConfig {
    public static void disableCuesSeeking(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", Boolean.TRUE);
    }
}
