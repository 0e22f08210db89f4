/*
 * Sets track state 1 on an Android TrackChangeEvent builder, modifying it in place.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateHelper {
    public static void setTrackStatePlaying(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}
