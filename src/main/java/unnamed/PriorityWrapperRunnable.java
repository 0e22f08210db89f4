/*
 * Sets the current thread's priority to 10, then runs the wrapped task on that same thread.
 */
package unnamed;

public final class PriorityWrapperRunnable implements Runnable {
    public final Runnable runnable;

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        runnable.run();
    }

    public PriorityWrapperRunnable(final Runnable runnable) {
        super();
        this.runnable = runnable;
    }
}
