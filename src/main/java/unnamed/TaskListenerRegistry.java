/*
 * Registers task listeners, either plainly or with an Executor paired with an
 * ExecutorTaskListener.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Task listener registry.
 */
public interface TaskListenerRegistry {
    void addListener(TaskListener listener);

    void addListener(Executor executor, ExecutorTaskListener listener);
}
