// Stand-in for the replica reader SDK's log context: the package, publication, configuration and event a log event is about.
package unnamed;

/**
 * What a log event is about; immutable, {@link #withEvent} gives a copy naming the event.
 */
public final class LogContext {
    public final Integer contentPackageId;
    public final Integer publicationId;
    public final String configKey;
    public final String flow;
    public final String event;

    public LogContext() {
        this(null, null, null, null, null);
    }

    public LogContext(Integer contentPackageId, Integer publicationId, String configKey, String flow) {
        this(contentPackageId, publicationId, configKey, flow, null);
    }

    private LogContext(Integer contentPackageId, Integer publicationId, String configKey, String flow, String event) {
        this.contentPackageId = contentPackageId;
        this.publicationId = publicationId;
        this.configKey = configKey;
        this.flow = flow;
        this.event = event;
    }

    public LogContext withEvent(String event) {
        return new LogContext(contentPackageId, publicationId, configKey, flow, event);
    }

    /** A copy with the configuration key of the running reader when none is set. */
    public LogContext withDefaults() {
        String key = configKey;
        if (key == null && AppStateHolder.getInstance().configStore != null) {
            key = SharedPrefsHelper.getConfigKey();
        }
        return new LogContext(contentPackageId, publicationId, key, flow, event);
    }
}
