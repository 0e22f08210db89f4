/*
 * Supplies a new CollectionSettings on each get() call. It is built from the stored context, the
 * AppCore's persistence key and the EventPublisher taken from the core's components.
 */
package unnamed;

import android.content.Context;

public final class SessionProvider2 implements ProvidedValue2 {

    public final AppCore app;
    public final Context context;

    public SessionProvider2(AppCore app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public Object get() {
        final Object lock;
        final AppCore core;
        final String id;
        final EventPublisher publisher;
        final Context context;

        lock = AppCore.LOCK;
        core = this.app;
        id = core.getPersistenceKey();
        // Looked up on every call rather than cached, so each CollectionSettings gets whatever
        // publisher the components return at that moment.
        publisher = core.components.get(EventPublisher.class);
        context = this.context;


        return new CollectionSettings(context, id, publisher);
    }
}
