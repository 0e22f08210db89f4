/*
 * Wraps the store from arg0 in a new AdsPreferencesImpl on each call, so this factory never shares
 * an instance.
 */
package unnamed;

/**
 * Provider of the component graph that hands out a new AdsPreferencesImpl, built on each
 * get().
 */
public final class AdsUserPreferencesFactory implements Factory {
    public final Object arg0;

    public AdsUserPreferencesFactory(Provider2 arg0) {
        this.arg0 = arg0;
    }

    @Override
    public final Object get() {
        return new AdsPreferencesImpl((PreferencesStore) ((Provider2) arg0).get());
    }
}
