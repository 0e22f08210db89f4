/*
 * Passes an event payload to each listener in the given list by calling onEvent, in iteration
 * order.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerDispatcher3 implements ListenerNotifier.ListenerEntry {
  @Override
  public final void dispatch(ArrayList paramArrayList, Context paramContext, EventPayload paramEventPayload) {
    Iterator<ListenerNotifier.Listener> iterator = paramArrayList.iterator();
    while (iterator.hasNext())
      ((ListenerNotifier.Listener)iterator.next()).onEvent(paramEventPayload);
  }
}
