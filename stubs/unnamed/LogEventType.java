// Stand-in for the replica reader SDK's log event names.
package unnamed;

/**
 * Named events of the SDK's log; {@link #event} is the name written in the log.
 */
public enum LogEventType {
    BACKGROUND_DOWNLOAD_REQUEST("background_download_request"),
    BACKGROUND_DOWNLOAD_INVALID("background_download_invalid"),
    BACKGROUND_DOWNLOAD_START("background_download_start"),
    BACKGROUND_DOWNLOAD_SUCCESS("background_download_success"),
    BACKGROUND_DOWNLOAD_FAILURE("background_download_failure");

    public final String event;

    LogEventType(String event) {
        this.event = event;
    }
}
