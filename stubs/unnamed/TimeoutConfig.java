// Stand-in for the replica reader SDK's network timeout setting.
package unnamed;

/**
 * Timeout of the SDK's network calls, set at SDK start.
 */
public final class TimeoutConfig {
    public static int timeoutMillis;

    private TimeoutConfig() {
    }
}
