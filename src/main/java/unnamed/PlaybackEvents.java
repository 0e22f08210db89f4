/*
 * Creates a new, empty builder for the platform's media-metrics playback state events.
 */
package unnamed;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackEvents {
    public static PlaybackStateEvent.Builder createPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
