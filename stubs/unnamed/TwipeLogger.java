// Stand-in for the replica reader SDK's event logger: builds ECS-style LogEvents and hands them to the registered transporters.
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The SDK's logger. Events at or above {@link #logLevel} go to every transporter in
 * {@link #transporters}; device and app details set at SDK start are attached to each event.
 */
public final class TwipeLogger {
    /** Every logger of the SDK, so that a level set at start reaches all of them. */
    public static final List<TwipeLogger> loggers = new ArrayList<>();
    /** Event timestamps, in UTC. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    /** Transporters by name; each receives the events that pass the level. */
    public static final Map<String, ResultCallback> transporters = new LinkedHashMap<>();
    public static HostInfo deviceInfo;
    public static AppInfo appInfo;
    public static final TwipeLogger instance = new TwipeLogger("ReplicaSDK");

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public final String tag;
    public LogLevel2 logLevel = LogLevel2.INFO;

    public TwipeLogger(String tag) {
        this.tag = tag;
        synchronized (loggers) {
            loggers.add(this);
        }
    }

    /** An event of this level and message, with the context's package, publication and event. */
    public LogEvent createEvent(LogLevel2 level, String message, LogContext context) {
        LogEvent event = new LogEvent();
        synchronized (dateFormat) {
            event.timestamp = dateFormat.format(new Date());
        }
        event.message = message;
        LogInfo log = new LogInfo();
        log.level = level.value;
        log.tag = tag;
        event.log = log;
        event.host = deviceInfo;
        event.agent = appInfo;
        event.sdkInfo = new ManifestConfig(
                context.contentPackageId != null ? new ContentPackage(context.contentPackageId) : null,
                context.publicationId != null ? new Publication2(context.publicationId) : null,
                new AppDownloader(context.configKey));
        event.event = context.event != null ? new EventInfo(context.event) : null;
        return event;
    }

    /** Hands the event to every transporter, unless its level is below this logger's. */
    public void log(LogEvent event) {
        LogLevel2 level = event.log != null ? LogLevel2.fromValue(event.log.level) : null;
        if (level == null || level.severity < logLevel.severity) {
            return;
        }
        List<ResultCallback> targets;
        synchronized (transporters) {
            targets = new ArrayList<>(transporters.values());
        }
        for (ResultCallback transporter : targets) {
            transporter.onResult(event);
        }
    }
}
