// Stand-in for the replica reader SDK's app description, the "agent" section of its log events.
package unnamed;

public final class AppInfo {
    @JsonField("sdk_name")
    public String sdkName;
    @JsonField("package_name")
    public String packageName;
    @JsonField("sdk_version")
    public String sdkVersion;
    @JsonField("app_version")
    public AppVersion appVersion;

    /** Version name and code of the host app. */
    public static final class AppVersion {
        @JsonField("version")
        public String version;
    }
}
