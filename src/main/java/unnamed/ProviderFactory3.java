/*
 * Builds an EditorialContentFetcher on demand. Each get() pulls a value from each of the four
 * providers and passes them to the constructor in that order.
 */
package unnamed;

public final class ProviderFactory3 implements Factory {
    public final Provider2 cyProvider;
    public final Provider2 pcProvider;
    public final Provider2<Consentable> readerRepositoryProvider;
    public final Provider2<NetworkBuilderService> analyticsProvider;

    /**
     * Parameters map to fields by position. The first two are untyped and are only cast inside
     * get(), so a provider of the wrong type fails with ClassCastException when get runs, not at
     * construction.
     */
    public ProviderFactory3(Provider2 contextProvider, Provider2 pageProvider, Provider2 provider2, Provider2 provider22) {
        this.cyProvider = contextProvider;
        this.pcProvider = pageProvider;
        this.readerRepositoryProvider = provider2;
        this.analyticsProvider = provider22;
    }

    @Override
    public final Object get() {
        LmdEditorialModuleConfiguration webViewSettings = (LmdEditorialModuleConfiguration) cyProvider.get();
        MoshiHolder moshiProvider = (MoshiHolder) pcProvider.get();
        Consentable readerRepository = readerRepositoryProvider.get();
        NetworkBuilderService analytics = analyticsProvider.get();
        return new EditorialContentFetcher(webViewSettings, moshiProvider, readerRepository, analytics);
    }
}
