/*
 * Exposes six ads services through getters, each backed by a public Factory field that build()
 * fills with a method reference to the given module. A locator made with new instead of build()
 * has null fields, so its getters throw NullPointerException. The fields stay mutable, so code
 * holding the locator can swap a factory after build().
 */
package unnamed;

import dagger.internal.Preconditions;

import fr.torralio.googleads.di.GoogleAdsModule;

/**
 * Each getter calls get() on its factory every time. Factories must be assigned before use; the
 * Builder assigns them from the ads module.
 */
public final class ServiceLocator {

    /**
     * Filled from provideFetcherService; read by googleAdsService().
     */
    public Factory<InterstitialAdProvider> cacheProvider;

    /**
     * Filled from providePrestitialService; read by googleAdsStatusManager().
     */
    public Factory<AdsLoadingState> clockProvider;

    /**
     * Filled from provideConfiguration; read by googleAdsConfiguration().
     */
    public Factory<GoogleAdsConfiguration> storageProvider;

    /**
     * Filled from provideActivityCallback; read by googleAdsActivityCallback().
     */
    public Factory<AdsActivityCallback> dataProvider;

    /**
     * Filled from provideErrorBuilderHelper; read by googleAdsDispatcher().
     */
    public Factory<Consentable> featureProvider;

    /**
     * Filled from provideInterstitialService; read by googleAdsInterstitialService().
     */
    public Factory<AdsInterstitialService> networkProvider;

    public final Consentable googleAdsDispatcher() {
        return featureProvider.get();
    }

    public final InterstitialAdProvider googleAdsService() {
        return cacheProvider.get();
    }

    public final AdsInterstitialService googleAdsInterstitialService() {
        return networkProvider.get();
    }

    public final GoogleAdsConfiguration googleAdsConfiguration() {
        return storageProvider.get();
    }

    public final AdsLoadingState googleAdsStatusManager() {
        return clockProvider.get();
    }

    public final AdsActivityCallback googleAdsActivityCallback() {
        return dataProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the locator from the ads module CriApplication makes: each factory asks the module
     * anew on every get().
     */
    public static final class Builder {
        private GoogleAdsModule googleAdsModule;

        public Builder googleAdsModule(GoogleAdsModule googleAdsModule) {
            // A null module is rejected here with NullPointerException rather than later in
            // build().
            this.googleAdsModule = Preconditions.checkNotNull(googleAdsModule);
            return this;
        }

        public ServiceLocator build() {
            // Throws IllegalStateException if googleAdsModule(...) was never called on this
            // builder.
            Preconditions.checkBuilderRequirement(googleAdsModule, GoogleAdsModule.class);
            GoogleAdsModule module = googleAdsModule;
            ServiceLocator locator = new ServiceLocator();
            locator.cacheProvider = module::provideFetcherService;
            locator.clockProvider = module::providePrestitialService;
            locator.storageProvider = module::provideConfiguration;
            locator.dataProvider = module::provideActivityCallback;
            locator.featureProvider = module::provideErrorBuilderHelper;
            locator.networkProvider = module::provideInterstitialService;
            return locator;
        }
    }
}
