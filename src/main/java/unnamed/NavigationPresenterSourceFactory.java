package unnamed;

import android.content.Context;
import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new NavigationHistoryImpl, built on each
 * get().
 */
public final class NavigationPresenterSourceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;

    public NavigationPresenterSourceFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5, Provider2 arg6) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    @Override
    public final Object get() {
        return new NavigationHistoryImpl((Context) ((Provider2) arg0).get(), (PreferencesStore) ((Provider2) arg1).get(), (ConfManager) ((Provider2) arg2).get(), (Analytics) ((Provider2) arg3).get(), (StreamFilterConfiguration) ((Provider2) arg4).get(), (StreamFilterUserConfiguration) ((Provider2) arg5).get(), (PagerElementRepository) ((Provider2) arg6).get());
    }
}
