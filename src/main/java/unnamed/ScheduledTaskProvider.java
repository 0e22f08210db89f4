/*
 * Schedules a task on owner's c after the stored delay. Each call to a wraps the task, owner and
 * the given executor in a new rx, so repeated calls schedule it repeatedly.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskProvider implements vx.b {

    public final ux owner;
    public final Callable task;
    public final long delay;
    public final TimeUnit unit;

    public ScheduledTaskProvider(ux owner, Callable task, long delay, TimeUnit unit) {
        this.owner = owner;
        this.task = task;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture a(vx.a scheduledExecutor) {
        ux executor = this.owner;
        executor.getClass();
        rx cb = new rx(executor, this.task, scheduledExecutor);
        return executor.c.schedule(cb, this.delay, this.unit);
    }
}
