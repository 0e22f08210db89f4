/*
 * Sets the MediaParser parameter for including supplemental data to true.
 */
package unnamed;

import android.media.MediaParser;

public final class MediaParserUtils {
    public static void enableSupplementalData(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", true);
    }
}
