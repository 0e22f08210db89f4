/*
 * Static wrappers for media metrics builders: one stamps a fixed player version string on
 * PlaybackMetrics, the other sets a codec name on a track change event.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackMetricsHelper2 {

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.0");
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String value) {
        builder.setCodecName(value);
    }

}
