/*
 * Static helper that sets the given spatialization behavior on an AudioAttributes.Builder.
 */
package unnamed;

import android.media.AudioAttributes;

public final class SpatializationHelper {
    
    public static void setSpatialization(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
