/*
 * Recycles Sizeable resources, either inline or by posting them to the main looper, so that a
 * recycle triggered from inside another recycle never runs nested.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadRecycler {
    public final Handler handler;
    public boolean recycling;

    public static final class RecycleCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            if (message.what == 1) {
                ((Sizeable) message.obj).recycle();
                return true;
            }
            return false;
        }
    }

    public MainThreadRecycler() {
        super();
        handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    }

    public final synchronized void recycle(Sizeable<?> resource, boolean isMainThread) {
        // With isMainThread set, or while an inline recycle is already running, the resource is
        // posted as message 1 and recycled later by RecycleCallback. Otherwise the flag brackets
        // an inline recycle.
        if (this.recycling || isMainThread) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            this.recycling = true;
            resource.recycle();
            this.recycling = false;
        }
    }
}
