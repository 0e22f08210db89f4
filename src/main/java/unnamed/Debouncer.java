/*
 * Holds only state and has no logic of its own. The fields are the timer, the last schedule time
 * (-1 until one is set), the delay, the interval and the thread name.
 */
package unnamed;

import java.util.Timer;

/** Merges requests that come in close together: the last one runs after the delay. */
public final class Debouncer {
    public Timer timer;
    public long lastScheduleTime = -1L;
    public int delay;
    public int interval;
    public String threadName;
}
