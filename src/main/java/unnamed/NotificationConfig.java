/*
 * Immutable holder of three string resource ids. Since the constructor is package-private, it is
 * built through its nested Builder, whose current values build() copies.
 */
package unnamed;

/**
 * Texts of the background download notification (the settings store), as string resource ids.
 */
public final class NotificationConfig {
    public final int contentTitle;
    public final int contentText;
    public final int channelName;

    NotificationConfig(Builder builder) {
        this.contentTitle = builder.titleResId;
        this.contentText = builder.textResId;
        this.channelName = builder.channelNameResId;
    }

    public static final class Builder {
        /**
         * Fields left unset stay 0, which is never a valid resource id, and build() copies them as
         * they are.
         */
        int titleResId;
        int textResId;
        int channelNameResId;

        public Builder titleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder textResId(int textResId) {
            this.textResId = textResId;
            return this;
        }

        public Builder channelNameResId(int channelNameResId) {
            this.channelNameResId = channelNameResId;
            return this;
        }

        /**
         * Each call makes a new NotificationConfig, so one builder can produce several.
         */
        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
