/*
 * Wraps one ConfigValue fixed in the constructor; the nested ConfigBuilder has a mutable value
 * field that starts as null.
 */
package unnamed;

public final class ConfigHolder2 {
    public static final int DEFAULT_FLAGS = 0;
    public final ConfigValue config;

    public final static class ConfigBuilder {
        public ConfigValue value = null;
    }

    static {
        new ConfigBuilder();
    }

    public ConfigHolder2(ConfigValue config) {
        this.config = config;
    }
}
