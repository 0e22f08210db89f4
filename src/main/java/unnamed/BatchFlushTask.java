/*
 * Runnable whose run calls com.batch.android.v0.l.w() with no arguments.
 */
package unnamed;

public final class BatchFlushTask implements Runnable {
    public BatchFlushTask() {
    }

    @Override
    public final void run() {
        com.batch.android.v0.l.w();
    }
}
