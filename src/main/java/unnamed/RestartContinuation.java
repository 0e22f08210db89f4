/*
 * Continuation for a task with an integer result. On Android O or later, a result of 402 makes
 * IntentTasks.scheduleRetry run with the stored context, intent and retry flag, chained through
 * two more continuations. Otherwise the original task is returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class RestartContinuation implements Continuation {
    final public Context context;
    final public Intent intent;
    final public boolean retry;

    public RestartContinuation(Context context, Intent intent, boolean retry) {
        this.context = context;
        this.intent = intent;
        this.retry = retry;
    }

    @Override
    final public Object then(final Task task) {
        // Because of short-circuiting, getResult is only called on O or later, and there it throws
        // if the task failed.
        return (!PlatformVersion.isAtLeastO() || ((int) task.getResult()) != 402) ?
                task :
                IntentTasks.scheduleRetry(this.context, this.intent, this.retry)
                        .continueWith(new ForeignTaskContinuation(), new FallbackContinuation());
    }
}
