// Stand-in for the replica reader SDK's main-thread handler holder.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler that runs posted work on the main thread.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
