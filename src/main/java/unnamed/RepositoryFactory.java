package unnamed;

public final class RepositoryFactory implements Factory {
    public final Provider2<PreferencesStore> preferencesStoreProvider;

    public RepositoryFactory(Provider2<PreferencesStore> provider2) {
        this.preferencesStoreProvider = provider2;
    }

    @Override
    public final Object get() {
        // Each get builds a new UserDateProvider around whatever preferences store the provider
        // returns at that moment.
        return new UserDateProvider(this.preferencesStoreProvider.get());
    }
}
