// Stand-in for the replica reader SDK's session timer task, scheduled when the reader is left.
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs once when the reader has been left for the scheduled delay and releases the SDK's session
 * timer.
 */
public final class SessionTimerTask extends TimerTask {
    public final TwipeSdk sdk;

    public SessionTimerTask(TwipeSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        Timer timer = sdk.timer;
        if (timer != null) {
            timer.cancel();
            sdk.timer = null;
        }
    }
}
