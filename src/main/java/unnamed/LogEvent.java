package unnamed;

import java.util.Map;

public final class LogEvent {
    @JsonKey("@timestamp")
    public String timestamp;

    @JsonKey("message")
    public String message;

    @JsonKey("debug_info")
    public Map<String, ?> debugInfo;

    @JsonKey("ecs")
    public VersionInfo ecs;

    @JsonKey("twipe")
    public ManifestConfig sdkInfo;

    @JsonKey("event")
    public EventInfo event;

    @JsonKey("host")
    public HostInfo host;

    @JsonKey("log")
    public LogInfo log;

    @JsonKey("agent")
    public AgentInfo agent;

    @JsonKey("error")
    public ErrorInfo error;
}
