/*
 * Runnable that delivers one event to the listener registered under a key. When run, it looks the
 * key up in the owner's listeners and calls dispatch with the owner's entries, context and the
 * event.
 */
package unnamed;

public final class ListenerDispatchTask
implements Runnable {
    public final EventPayload event;
    public final ListenerRegistry.ListenerKey key;
    public final ListenerRegistry owner;

    public ListenerDispatchTask(ListenerRegistry listenerRegistry, ListenerRegistry.ListenerKey listenerKey, EventPayload eventPayload) {
        this.owner = listenerRegistry;
        this.key = listenerKey;
        this.event = eventPayload;
    }

    @Override
    public final void run() {
        // The lookup happens at run time, not at construction, so a key with no entry by then is
        // skipped without error.
        ListenerRegistry.ListenerEntry listenerEntry = (ListenerRegistry.ListenerEntry)this.owner.listeners.get(this.key);
        if (listenerEntry != null) {
            listenerEntry.dispatch(this.owner.entries, this.owner.context, this.event);
        }
    }
}
