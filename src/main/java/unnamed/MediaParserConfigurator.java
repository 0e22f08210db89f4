/*
 * Turns on MediaParser's in-band caption declaration override for the given parser instance.
 */
package unnamed;

import android.media.MediaParser;

public final class MediaParserConfigurator {
    public static void enableInBandCaptionOverride(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", true);
    }
}
