/*
 * Holds a target and a payload and relays both to a static handler chosen by the callback that
 * fires: invoke goes to DefaultAnalyticsCollector.h0, onComplete to
 * CompletionHandler.handleResult.
 */
package unnamed;

import android.content.Intent;

import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ForwardingCallback implements ListenerSet.Event, OnCompleteListener {

    /**
     * An EventTime when used through invoke, a CompletionHandler when used through onComplete; the
     * matching cast throws ClassCastException for anything else.
     */
    public final Object target;

    /**
     * A Tracks value for invoke, an Intent for onComplete.
     */
    public final Object payload;

    public ForwardingCallback(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) target, (Tracks) payload, (AnalyticsListener) listener);
    }

    @Override
    public void onComplete(Task task) {
        CompletionHandler.handleResult((CompletionHandler) target, (Intent) payload, task);
    }
}
