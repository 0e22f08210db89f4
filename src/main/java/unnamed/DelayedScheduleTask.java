/*
 * Job that, when executed, schedules its target in the scheduler's store at the scheduler clock's
 * current time plus a fixed delay.
 */
package unnamed;

public final class DelayedScheduleTask implements Task3.Job {
    public final TaskScheduler scheduler;
    public final ScheduleTarget target;
    public final long delay;

    public DelayedScheduleTask(TaskScheduler scheduler, ScheduleTarget target, long delay) {
        this.scheduler = scheduler;
        this.target = target;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        TaskScheduler scheduler = this.scheduler;
        long a = scheduler.clock.getTime();
        long j = this.delay;
        // For example, a clock reading of 1000 with a delay of 500 stores the target at 1500.
        scheduler.store.scheduleAt(a + j, this.target);
        return null;
    }
}
