package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Holds stateless executors for choosing the thread that callbacks run on.
 */
public final class ExecutorHolder {
    private ExecutorHolder() {}

    /**
     * Post callbacks to the main thread.
     */
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            HandlerUtils.getMainHandler().post(command);
        }
    };

    /**
     * Runs callbacks directly on the calling thread.
     */
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Runs synchronously, so any exception reaches the caller of execute.
            command.run();
        }
    };

}
