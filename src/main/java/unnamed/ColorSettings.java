/*
 * A builder collects four values, and build copies them into the immutable settings object; the
 * builder stays reusable afterwards.
 */
package unnamed;

/**
 * Look of the replica reader (the session store): article stylesheet, accent colour and the
 * largest page bitmap size.
 */
public final class ColorSettings {
    public final String stylePath;
    public final int accentColor;
    /**
     * themeColor, primaryColor, iconTintColor and progressBarColor also take the builder's accent
     * colour, so the five colour fields are always equal.
     */
    public final int themeColor;
    public final int primaryColor;
    public final int iconTintColor;
    public final int progressBarColor;
    public final int maxCacheSize;
    public final int maxTempSize;

    /**
     * Package-private: other packages must go through Builder. Builder fields left unset arrive as
     * null for the path and zero for the ints.
     */
    ColorSettings(Builder builder) {
        this.stylePath = builder.cssPath;
        this.accentColor = builder.accentColor;
        this.themeColor = builder.accentColor;
        this.primaryColor = builder.accentColor;
        this.iconTintColor = builder.accentColor;
        this.progressBarColor = builder.accentColor;
        this.maxCacheSize = builder.maxCacheSize;
        this.maxTempSize = builder.maxTempSize;
    }

    public static final class Builder {
        String cssPath;
        int accentColor;
        int maxCacheSize;
        int maxTempSize;

        public Builder cssPath(String cssPath) {
            this.cssPath = cssPath;
            return this;
        }

        public Builder accentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder maxCacheSize(int maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder maxTempSize(int maxTempSize) {
            this.maxTempSize = maxTempSize;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values.
         */
        public ColorSettings build() {
            return new ColorSettings(this);
        }
    }
}
