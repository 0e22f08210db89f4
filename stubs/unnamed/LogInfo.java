// Stand-in for the replica reader SDK's "log" section of a log event: level and logger name.
package unnamed;

public final class LogInfo {
    /** A LogLevel2 value ("debug" … "fatal"). */
    @JsonField("level")
    public String level;

    @JsonField("logger")
    public String tag;
}
