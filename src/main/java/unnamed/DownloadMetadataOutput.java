/*
 * Forwards each metadata callback unchanged to DownloadHelper.f and keeps no state.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.offline.DownloadHelper;

public final class DownloadMetadataOutput implements MetadataOutput {
   @Override
   public final void onMetadata(Metadata metadata) {
      DownloadHelper.f(metadata);
   }
}
