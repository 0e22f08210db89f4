/*
 * Built through the nested Builder. Each setter stores one value and returns the builder for
 * chaining, and build copies the values into the final fields. Only applicationId can still be
 * written after building. Nothing is checked, so strings that were never set stay null.
 */
package unnamed;

/**
 * Where and as whom the reader calls the replica content API (the config store): brand, API
 * address, the user's access token, the region token and how many content packages to fetch.
 */
public final class ReplicaApiConfig {
    public final String brand;
    public final String brandProduct;
    public final String apiUrl;
    /**
     * Takes the same value as apiUrl, since the builder has no separate setter for it.
     */
    public final String baseUrl;
    /**
     * Holds the value given to the builder's accessToken setter.
     */
    public final String token;
    public final String regionToken;
    public final String subscriptionType;
    public final int numberOfContentPackages;
    /** The application's id at the replica API (0: none configured). */
    public int applicationId;

    /**
     * Package-private, so outside this package instances only come from Builder.build().
     */
    ReplicaApiConfig(Builder builder) {
        this.brand = builder.brand;
        this.brandProduct = builder.brandProduct;
        this.apiUrl = builder.apiUrl;
        this.baseUrl = builder.apiUrl;
        this.token = builder.accessToken;
        this.regionToken = builder.regionToken;
        this.subscriptionType = builder.subscriptionType;
        this.numberOfContentPackages = builder.numberOfContentPackages;
    }

    public static final class Builder {
        String brand;
        String brandProduct;
        String apiUrl;
        String accessToken;
        String regionToken;
        String subscriptionType;
        /**
         * Ten content packages unless numberOfContentPackages is called.
         */
        int numberOfContentPackages = 10;

        public Builder brand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder brandProduct(String brandProduct) {
            this.brandProduct = brandProduct;
            return this;
        }

        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder regionToken(String regionToken) {
            this.regionToken = regionToken;
            return this;
        }

        public Builder subscriptionType(String subscriptionType) {
            this.subscriptionType = subscriptionType;
            return this;
        }

        public Builder numberOfContentPackages(int numberOfContentPackages) {
            this.numberOfContentPackages = numberOfContentPackages;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ReplicaApiConfig build() {
            return new ReplicaApiConfig(this);
        }
    }
}
