/*
 * The four providers feed the EditorialAnalyticsStorage constructor in order: WebViewSettings,
 * PagerElementRepository, DefaultStorageService, Moshi. Passing them in another order makes get()
 * throw ClassCastException.
 */
package unnamed;

import com.squareup.moshi.Moshi;

/**
 * Provider of the component graph that hands out a new EditorialAnalyticsStorage, built on each
 * get().
 */
public final class SettingsStoreFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public SettingsStoreFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        return new EditorialAnalyticsStorage((WebViewSettings) ((Provider2) arg0).get(), (PagerElementRepository) ((Provider2) arg1).get(), (DefaultStorageService) ((Provider2) arg2).get(), (Moshi) ((Provider2) arg3).get());
    }
}
