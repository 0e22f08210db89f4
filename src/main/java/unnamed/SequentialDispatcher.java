/*
 * Dispatcher that passes the event to the listeners in list order. Once a listener returns false,
 * the rest never see the event. An empty list does nothing, and the context goes unused.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class SequentialDispatcher
        implements ListenerChain.Dispatcher {
    @Override
    public final void dispatch(ArrayList listeners, Context context, EventPayload event) {
        Iterator iterator = listeners.iterator();
        // Stops at the first listener that returns false.
        while (iterator.hasNext() && ((ListenerChain.Listener) iterator.next()).handle(event)) {}
    }
}
