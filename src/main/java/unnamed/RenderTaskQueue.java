/*
 * All the RenderTasks of one manager share this object: queuedTasks is guarded by lock,
 * runningTasks by locking the list itself.
 */
package unnamed;

import java.util.ArrayList;

/** The page renders waiting to run and those running; {@link #lock} guards the waiting ones. */
public final class RenderTaskQueue {
    public final Object lock = new Object();
    public final ArrayList<RenderTask> queuedTasks = new ArrayList<>();
    public final ArrayList<RenderTask> runningTasks = new ArrayList<>();
}
