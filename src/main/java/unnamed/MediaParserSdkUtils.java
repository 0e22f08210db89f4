/*
 * Thin wrappers over platform calls: one reads the SDK extension version for a fixed extension id,
 * the other advances a MediaParser and lets IOException propagate.
 */
package unnamed;

import android.media.MediaParser;
import android.os.ext.SdkExtensions;

import java.io.IOException;

public final class MediaParserSdkUtils {
  public static int getSdkExtensionVersion() {
    return SdkExtensions.getExtensionVersion(1000000);
  }

  public static void advanceParser(
      MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader)
      throws IOException {
    mediaParser.advance(seekableInputReader);
  }
}
