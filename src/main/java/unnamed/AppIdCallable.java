/*
 * Builds a TopicsSubscriber each time it is called as a Callable, handing it the stored messaging
 * instance, metadata, RPC helper, context and executor. Before that it gets a TopicsStore backed
 * by the com.google.android.gms.appid preferences file. The process-wide store is held only
 * through a static weak reference. An existing store is therefore reused while something still
 * holds it, and a new one is built from preferences when it has been collected or never made.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class AppIdCallable implements Callable {
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final FirebaseMessaging messaging;
    public final Metadata settings;
    public final GmsRpc callback;

    public AppIdCallable(Context context, ScheduledThreadPoolExecutor executor, FirebaseMessaging messaging, Metadata settings, GmsRpc callback) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        ScheduledThreadPoolExecutor executor = this.executor;
        FirebaseMessaging messaging = this.messaging;
        Metadata settings = this.settings;
        GmsRpc callback = this.callback;

        // Reuse the shared topics store while it is still referenced, otherwise create it
        TopicsStore store;
        // Locking on the TopicsStore class makes the read, the null check and the replacement of
        // the weak reference one step, so concurrent calls of this method cannot each build their
        // own store.
        synchronized (TopicsStore.class) {
            Reference storeReference = TopicsStore.topicsStoreWeakReference;
            if (storeReference != null) {
                store = (TopicsStore) storeReference.get();
            } else {
                store = null;
            }
            if (store == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new TopicsStore(sharedPreferences, executor);
                // The queue is built from the same preferences and executor and set under the
                // store's own monitor, before the store is published through the weak reference.
                synchronized (store) {
                    store.topicsQueue = SharedPreferencesQueue.a(sharedPreferences, executor);
                }
                // Only a weak reference is kept, so the store can be garbage collected once no
                // subscriber holds it; the next call then rebuilds it from preferences.
                TopicsStore.topicsStoreWeakReference = new WeakReference<>(store);
            }
        }

        return new TopicsSubscriber(messaging, settings, store, callback, context, executor);
    }
}
