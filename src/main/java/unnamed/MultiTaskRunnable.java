/*
 * Runnable whose action is chosen by kind, with target cast to match. Kind 0 sends a
 * CLOSED_PUBLICATION event to a PageHost. Kind 1 runs g on a FirebaseMessaging instance when its
 * f.a check passes. Kind 2 completes a holder's task source with null. Any other value calls m on
 * the target.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PageHost thisEngine = (PageHost) target;
                PageEvent.Builder pageEventBuilder = new PageEvent.Builder(null);
                // The event copies only the payload of a builder created with null.
                PageEvent event = new PageEvent();
                event.payload = pageEventBuilder.payload;
                thisEngine.sendEvent(event, "CLOSED_PUBLICATION");
                break;
            }
            case 1: {
                FirebaseMessaging instance = (FirebaseMessaging) target;
                // g runs only when f.a returns true; otherwise the task does nothing.
                if (instance.f.a()) {
                    instance.g();
                }
                return;
            }
            case 2: {
                ServiceBindingQueue.TaskCompletionHolder holder = (ServiceBindingQueue.TaskCompletionHolder) target;
                holder.intent.getAction();
                holder.taskSource.trySetResult(null);
                return;
            }
            default: {
                ((com.batch.android.c0.b) target).m();
                break;
            }
        }
    }

    public MultiTaskRunnable(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
