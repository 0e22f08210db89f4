package unnamed;

public final class TaskLoopRunnable implements Runnable {
    public final TaskQueueExecutor executor;

    public TaskLoopRunnable(TaskQueueExecutor taskQueueExecutor) {
        this.executor = taskQueueExecutor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskQueueExecutor taskQueueExecutor = this.executor;
        try {
            // Runs queued tasks one after another until the thread is interrupted
            while (true) {
                // take() blocks while the queue is empty. lastTask stays set while the task
                // runs and is cleared once it finishes.
                taskQueueExecutor.lastTask = (TaskQueueExecutor.RenderingTask) taskQueueExecutor.taskQueue.take();
                try {
                    taskQueueExecutor.lastTask.run();
                } catch (RuntimeException e) {
                    // Keep processing later tasks even if one task fails
                    e.printStackTrace();
                }
                int taskId = taskQueueExecutor.lastTask.page;
                taskQueueExecutor.lastTask = null;
            }
        } catch (InterruptedException e) {
            return;
        }
    }
}
