/*
 * Produces one of two values from a stored target, chosen by variant. A variant of 0 passes the
 * target as a MediaSource.Factory to ExoPlayer.Builder.p, and any other value passes it as a
 * SimpleBasePlayer.State to SimpleBasePlayer.n.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

public final class ExoPlayerProvider implements ValueSupplier {
    // Selects which value get() produces from the target
    public final int variant;
    public final Object target;

    public ExoPlayerProvider(Object value, int variant) {
        this.variant = variant;
        this.target = value;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                return ExoPlayer.Builder.p((MediaSource.Factory)this.target);
            }
        }
        // This runs for every variant except 0, e.g. 1, and a target of the wrong type fails here
        // with a ClassCastException.
        return SimpleBasePlayer.n((SimpleBasePlayer.State)this.target);
    }
}
