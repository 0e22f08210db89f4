/*
 * Runnable that captures one element-view event together with its context, label, callback and
 * options. When run, it forwards them unchanged to the holder's dispatcher, so the dispatch
 * happens on whatever thread or executor runs it.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final ContextHolder holder;
    public final ElementViewEvent event;
    public final EventContext eventContext;
    public final String label;
    public final EventCallback callback;
    public final EventOptions options;

    public DispatchTask(ContextHolder holder, ElementViewEvent event, EventContext eventContext, String label, EventCallback callback, EventOptions options) {
        this.holder = holder;
        this.event = event;
        this.eventContext = eventContext;
        this.label = label;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public final void run() {
        // The dispatcher is read from the holder when the task runs, not when it is constructed.
        this.holder.dispatcher.dispatch(this.event, this.eventContext, this.label, this.callback, this.options);
    }
}
