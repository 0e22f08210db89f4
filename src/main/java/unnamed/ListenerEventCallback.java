/*
 * Serves as two callbacks over a single stored object whose type depends on the use. The same
 * instance must be built with the matching type for the callback that will fire.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerEventCallback implements ListenerSet.Event, com.batch.android.j1.c {
    public final Object state;

    public ListenerEventCallback(Object ref) {
        this.state = ref;
    }

    /**
     * Requires state to be an AtomicReference; any other type throws ClassCastException here.
     */
    @Override
    public void a(com.batch.android.j1.b resultData) {
        com.batch.android.e.o0.b((AtomicReference) this.state, resultData);
    }

    /**
     * Requires state to be a SimpleBasePlayer.State and listener a Player.Listener; both are cast
     * before forwarding.
     */
    @Override
    public void invoke(Object listener) {
        SimpleBasePlayer.i((SimpleBasePlayer.State) this.state, (Player.Listener) listener);
    }
}
