/*
 * Runnable with two modes. Mode 0 applies a NamedThreadFactory2's priority and StrictMode thread
 * policy to the current thread, then runs the task. Any other mode passes the holder, cast to
 * AFi1cSDK, and the task to AFi1cSDK.f.
 */
package unnamed;

import android.os.StrictMode;

import com.appsflyer.internal.AFi1cSDK;

public final class PriorityRunnable implements Runnable {
    public final Runnable task;
    public final Object holder;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                NamedThreadFactory2 factory = (NamedThreadFactory2) holder;
                // Applied to the thread running this code, so the task starts with that priority
                // already in effect.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy previousPolicy = factory.threadPolicy;
                // A null policy leaves the thread's current StrictMode policy in place.
                if (previousPolicy != null) {
                    StrictMode.setThreadPolicy(previousPolicy);
                }
                task.run();
                return;
            }
            default: {
                AFi1cSDK holder = (AFi1cSDK) this.holder;
                Runnable task = this.task;
                AFi1cSDK.f(holder, task);
            }
        }
    }

    public PriorityRunnable(final Object obj, final Runnable runnable, final int i) {
        super();
        this.mode = i;
        this.holder = obj;
        this.task = runnable;
    }
}
