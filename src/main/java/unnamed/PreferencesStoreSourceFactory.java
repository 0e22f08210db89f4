/*
 * Each get() resolves the storage provider anew and wraps it in a fresh UserSession. Because the
 * result is a new object, it needs no null check, unlike the module-backed factories.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new UserSession, built on each get().
 */
public final class PreferencesStoreSourceFactory implements Factory {
    public final Object arg0;

    public PreferencesStoreSourceFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new UserSession((DefaultStorageService) ((Provider2) arg0).get());
    }
}
