/*
 * Runs tasks on a wrapped ExecutorService, wrapping each one so that an Exception it throws is
 * caught inside the worker rather than reaching the delegate. Errors that are not Exceptions still
 * propagate.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class RunnableExecutor implements Executor {

    public final ExecutorService delegate;
    public static final class RunnableWrapper implements Runnable {
        public final Runnable runnable;
        public RunnableWrapper(Runnable original) {
            this.runnable = original;
        }

        @Override
        public final void run() {
            // Only Exception is caught; the task's failure goes no further than this check of the
            // log tag TRuntime.Executor at level 6, and nothing is printed here.
            try {
                runnable.run();
            } catch (Exception ex) {
                String tag = "TRuntime.".concat("Executor");
                Log.isLoggable(tag, 6);
            }
        }
    }

    public RunnableExecutor(ExecutorService executorService) {
        this.delegate = executorService;
    }

    @Override
    public final void execute(Runnable work) {
        // A new wrapper is made for each submitted task, so the delegate never runs the raw
        // Runnable.
        RunnableWrapper wrapper = new RunnableWrapper(work);
        delegate.execute(wrapper);
    }
}
