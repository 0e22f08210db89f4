/*
 * Built the same way as ReplicaApiConfig. The Builder collects values through chained setters, and
 * build copies them unchecked into final fields.
 */
package unnamed;

import java.util.List;

/**
 * Settings of the reader's Engage Readers analytics (the analytics store): tag, whether it is
 * on, the daily download tokens and the user it reports for.
 */
public final class ReplicaErConfig {
    public final String tag;
    public final boolean allowAccess;
    /**
     * Holds the list given to dailyDownloadTokens.
     */
    public final List<String> regularPublicationIds;
    public final String accessToken;
    public final String userId;

    ReplicaErConfig(Builder builder) {
        this.tag = builder.tag;
        this.allowAccess = builder.allowAccess;
        // The reference is stored as it is, so later changes to the caller's list show through
        // this field.
        this.regularPublicationIds = builder.dailyDownloadTokens;
        this.accessToken = builder.accessToken;
        this.userId = builder.userId;
    }

    public static final class Builder {
        String tag;
        /**
         * Stays false when allowAccess is never called.
         */
        boolean allowAccess;
        List<String> dailyDownloadTokens;
        String accessToken;
        String userId;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder allowAccess(boolean allowAccess) {
            this.allowAccess = allowAccess;
            return this;
        }

        public Builder dailyDownloadTokens(List<String> dailyDownloadTokens) {
            this.dailyDownloadTokens = dailyDownloadTokens;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Strings and the list that were never set stay null in the built config.
         */
        public ReplicaErConfig build() {
            return new ReplicaErConfig(this);
        }
    }
}
