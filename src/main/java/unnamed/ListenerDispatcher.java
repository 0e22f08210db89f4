/*
 * Passes one event payload to every listener in the given list, in list order; the context
 * argument is not used.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ListenerDispatcher implements ListenerRegistry.ListenerEntry {
    @Override
    public final void dispatch(ArrayList arrayList, Context context, EventPayload eventPayload) {
        for (ListenerRegistry.Listener listener : (ArrayList<ListenerRegistry.Listener>) arrayList) {
            listener.onEvent(eventPayload);
        }
    }
}
