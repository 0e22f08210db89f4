// Stand-in for the replica reader SDK's shared background executor.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared thread pool for background work.
 */
public final class BackgroundExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
