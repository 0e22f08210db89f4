// Stand-in for the replica reader SDK's logging starter, which receives the SDK's logging configuration.
package unnamed;

import java.util.List;

/**
 * Holds the logging configuration (transporter settings) the SDK fetched or cached; the real
 * SDK builds its remote (Kinesis) transporter from it, which this stand-in does not.
 */
public final class FragmentContainer {
    public TwipeSdk sdk;
    public volatile List<?> configuration;

    public void startLogging(List<?> configuration) {
        this.configuration = configuration;
    }
}
