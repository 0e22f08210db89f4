package unnamed;

/**
 * Each getter calls get() on its factory every time. Factories must be assigned before use, and
 * getter names do not match the types they return.
 */
public final class ServiceLocator implements SdkComponent {

    public Factory<InterstitialAdProvider> cacheProvider;

    public Factory<AdsLoadingState> clockProvider;

    public Factory<ActiveCoroutineScope> storageProvider;

    public Factory<AdsActivityCallback> dataProvider;

    public Factory<Consentable> featureProvider;

    public Factory<AdsInterstitialService> networkProvider;

    @Override
    public final Consentable getSdkFileStore() {
        return featureProvider.get();
    }

    @Override
    public final InterstitialAdProvider getSdkDownloader() {
        return cacheProvider.get();
    }

    @Override
    public final AdsInterstitialService getSdkLogger() {
        return networkProvider.get();
    }

    @Override
    public final ActiveCoroutineScope getSdkConfigStore() {
        return storageProvider.get();
    }

    @Override
    public final AdsLoadingState getSdkEventTracker() {
        return clockProvider.get();
    }

    @Override
    public final AdsActivityCallback getSdkMainEntry() {
        return dataProvider.get();
    }
}
