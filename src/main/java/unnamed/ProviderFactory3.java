package unnamed;

/**
 * Builds the editorial content fetcher, pulling each dependency from its provider on every get
 * call.
 */
public final class ProviderFactory3 implements Factory {
    public final ContextProvider cyProvider;
    public final PageProvider pcProvider;
    public final Provider2<Consentable> readerRepositoryProvider;
    public final Provider2<NetworkBuilderService> analyticsProvider;

    public ProviderFactory3(ContextProvider contextProvider, PageProvider pageProvider, Provider2 provider2, Provider2 provider22) {
        this.cyProvider = contextProvider;
        this.pcProvider = pageProvider;
        this.readerRepositoryProvider = provider2;
        this.analyticsProvider = provider22;
    }

    @Override
    public final Object get() {
        // Each get call asks every provider again, so whether the fetcher's dependencies are
        // shared depends on those providers.
        WebViewSettings webViewSettings = (WebViewSettings) cyProvider.get();
        MoshiHolder moshiProvider = (MoshiHolder) pcProvider.get();
        Consentable readerRepository = readerRepositoryProvider.get();
        NetworkBuilderService analytics = analyticsProvider.get();
        return new EditorialContentFetcher(webViewSettings, moshiProvider, readerRepository, analytics);
    }
}
