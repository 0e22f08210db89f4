/*
 * Serves two unrelated callback roles over one wrapped value. As a ListenerSet event it passes the
 * wrapped SimpleBasePlayer.State and each listener to SimpleBasePlayer.T. As a seek timestamp
 * converter it maps microseconds to a FLAC sample number through FlacStreamMetadata.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;

public final /* synthetic */ class PlayerStateNotifier implements BinarySearchSeeker.SeekTimestampConverter, ListenerSet.Event {
    /**
     * Each role casts this, so only the role matching its runtime type may be used.
     */
    public final /* synthetic */ Object wrapped;

    @Override
    public void invoke(Object listener) {
        SimpleBasePlayer.T((SimpleBasePlayer.State) this.wrapped, (Player.Listener) listener);
    }

    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.wrapped).getSampleNumber(timeUs);
    }

    public PlayerStateNotifier(Object state) {
        this.wrapped = state;
    }
}
