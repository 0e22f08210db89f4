/*
 * Each task is queued in its manager's RenderTaskQueue. When the task runs, it leaves the waiting
 * list and returns at once if it was cancelled. Otherwise it sits in the running list for exactly
 * as long as manager.render works on it.
 */
package unnamed;

import android.graphics.RectF;

/** One render of a page at its laid-out size, run by the render worker unless cancelled first. */
public final class RenderTask implements Runnable {
    public final int pageIndex;
    public final RectF region;
    public final boolean cache;
    public final PdfRenderManager manager;
    /**
     * volatile, so a cancel from another thread is seen by the worker; a cancel after the check in
     * run does not stop a render already under way.
     */
    public volatile boolean cancelled;

    public RenderTask(PdfRenderManager manager, int pageIndex, RectF region, boolean cache) {
        this.manager = manager;
        this.pageIndex = pageIndex;
        this.region = region;
        this.cache = cache;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        RenderTaskQueue queue = manager.taskQueue;
        synchronized (queue.lock) {
            queue.queuedTasks.remove(this);
        }
        // Checked only after leaving the waiting list, so a cancelled task ends up in neither
        // list.
        if (cancelled) {
            return;
        }
        synchronized (queue.runningTasks) {
            queue.runningTasks.add(this);
        }
        try {
            manager.render(this);
        } finally {
            // Being inside finally, this removal also happens when render throws.
            synchronized (queue.runningTasks) {
                queue.runningTasks.remove(this);
            }
        }
    }
}
