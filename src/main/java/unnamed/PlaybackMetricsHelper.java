/*
 * Static helper passing an int stream source to a PlaybackMetrics builder.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {

    public static void setStreamSource(PlaybackMetrics.Builder something, int i) {
        something.setStreamSource(i);
    }
}
