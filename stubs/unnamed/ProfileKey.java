// Stand-in for the replica reader SDK's keys of its remote (TDP profile) settings.
package unnamed;

public enum ProfileKey {
    LOGGING_CONFIGURATION("LoggingConfiguration");

    private final String key;

    ProfileKey(String key) {
        this.key = key;
    }

    /** The key under which the API serves this profile value. */
    public String getTDPProfileValueKey() {
        return key;
    }
}
