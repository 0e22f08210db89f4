/*
 * A unit of Task3 work that, when executed, has the manager's scheduler schedule the same target
 * again with the next attempt number, and returns null.
 */
package unnamed;

public final class DelayedIndexTask implements Task3.Work {

    public final UploadTarget target;
    /**
     * The attempt that produced this task; for example, attempt 2 reschedules the target as
     * attempt 3.
     */
    public final int attempt;
    public final UploadManager manager;

    public DelayedIndexTask(UploadManager manager, UploadTarget target, int attempt) {
        this.manager = manager;
        this.target = target;
        this.attempt = attempt;
    }

    // Schedules the target again with the next attempt number.
    @Override
    public Object execute() {
        this.manager.scheduler.schedule(this.target, this.attempt + 1);
        return null;
    }

}
