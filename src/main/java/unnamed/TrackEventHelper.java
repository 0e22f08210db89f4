/*
 * Static wrapper that sets the sample MIME type on a platform TrackChangeEvent builder.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackEventHelper {

    public static void setSampleMimeType(final TrackChangeEvent.Builder builder, final String mimeType) {
        builder.setSampleMimeType(mimeType);
    }
}
