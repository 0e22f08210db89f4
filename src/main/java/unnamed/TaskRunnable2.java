package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runnable base class that runs the subclass's execute(). Any Exception from execute is passed to
 * the optional TaskCompletionSource. On success run() sets no result, so execute must complete the
 * source itself if one is used.
 */
public abstract class TaskRunnable2 implements Runnable {
    @Nullable
    public final TaskCompletionSource completionSource;

    public TaskRunnable2() {
        this.completionSource = null;
    }

    public TaskRunnable2(@Nullable TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (completionSource != null) {
                // trySetException does not throw when the task has already completed, so a source
                // that was already set keeps its earlier outcome.
                completionSource.trySetException(e);
            }
        }
    }

    public abstract void execute();
}
