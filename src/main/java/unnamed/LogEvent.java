/*
 * Groups the fields of one log record, each tagged with a JsonField key that in places differs
 * from the field name, for example sdkInfo under twipe and timestamp under @timestamp.
 */
package unnamed;

import java.util.Map;

public final class LogEvent {
    @JsonField("@timestamp")
    public String timestamp;

    @JsonField("message")
    public String message;

    @JsonField("debug_info")
    public Map<String, ?> debugInfo;

    @JsonField("ecs")
    public VersionInfo ecs;

    @JsonField("twipe")
    public ManifestConfig sdkInfo;

    @JsonField("event")
    public EventInfo event;

    @JsonField("host")
    public HostInfo host;

    @JsonField("log")
    public LogInfo log;

    @JsonField("agent")
    public AppInfo agent;

    @JsonField("error")
    public LogThrowable error;
}
