/*
 * Handles the review-flow info callback: when helper has a manager, it drops this call's task
 * source from manager.e and releases one use of the shared counter manager.k, then notifies
 * listener in every case.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public class LaunchReviewCallback extends nQ0 {
    public final tQ0 helper;
    public final sQ0 listener;
    public final TaskCompletionSource taskSource;

    public LaunchReviewCallback(tQ0 helper, sQ0 listener, TaskCompletionSource taskSource) {
        this.helper = helper;
        this.listener = listener;
        this.taskSource = taskSource;
    }

    @Override
    public void zzb(Bundle bundle) throws RemoteException {
        OQ0 manager = this.helper.a;
        if (manager != null) {
            TaskCompletionSource taskCompletionSource = this.taskSource;
            synchronized (manager.f) {
                manager.e.remove(taskCompletionSource);
            }
            boolean keepOpen;
            synchronized (manager.f) {
                // A counter at 0 is left as is and keepOpen is false; from 2 it drops to 1 and the
                // connection stays open, from 1 it drops to 0 and the close path runs.
                keepOpen = manager.k.get() > 0 && manager.k.decrementAndGet() > 0;
                if (keepOpen) {
                    manager.b.a("Leaving the connection open for other ongoing calls.");
                }
            }
            // Posted outside the lock, and only when no other call keeps the connection open.
            if (!keepOpen) {
                manager.a().post(new BQ0(manager));
            }
        }
        this.listener.a("onGetLaunchReviewFlowInfo");
    }
}
