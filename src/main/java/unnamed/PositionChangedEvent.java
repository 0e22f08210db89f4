/*
 * Listener-set event carrying the old and new player positions and an int reason. When the
 * ListenerSet delivers it, invoke casts each listener to Player.Listener and hands all four values
 * to a static SimpleBasePlayer method.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PositionChangedEvent implements ListenerSet.Event {
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public PositionChangedEvent(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        SimpleBasePlayer.H(this.reason, this.oldPosition, this.newPosition, listener);
    }
}
