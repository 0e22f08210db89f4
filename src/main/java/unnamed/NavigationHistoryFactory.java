/*
 * Builds a new NavigationHistoryImpl on every get, resolving all seven providers again each time
 * and passing their values in constructor order. Two providers are untyped, so their results are
 * cast at get time and a wrong binding fails there with a ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration;

import fr.torralio.configuration.ConfManager;

public final class NavigationHistoryFactory implements Factory {
    public final Provider2<Context> contextProvider;

    public final Provider2<PreferencesStore> settingsProvider;

    public final Provider2<ConfManager<Configuration>> confManagerProvider;

    /**
     * Supplies the Analytics instance passed to the history.
     */
    public final Provider2<Analytics> accountProvider;

    /**
     * Its value is cast to StreamFilterConfiguration in get.
     */
    public final Provider2 clockProvider;

    /**
     * Its value is cast to StreamFilterUserConfiguration in get.
     */
    public final Provider2 valueProvider;

    public final Provider2<PagerElementRepository> pagerElementRepositoryProvider;

    /**
     * Parameters are raw Provider2 types and are stored unchecked in the typed fields.
     */
    public NavigationHistoryFactory(Provider2 contextProvider, Provider2 settingsProvider,
                                    Provider2 confManagerProvider, Provider2 accountProvider,
                                    Provider2 clockProvider, Provider2 valueProvider, Provider2 pagerElementRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.confManagerProvider = confManagerProvider;
        this.accountProvider = accountProvider;
        this.clockProvider = clockProvider;
        this.valueProvider = valueProvider;
        this.pagerElementRepositoryProvider = pagerElementRepositoryProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        PreferencesStore settings = settingsProvider.get();
        ConfManager<Configuration> confManager = confManagerProvider.get();
        Analytics analytics = accountProvider.get();
        StreamFilterConfiguration streamFilterConfiguration = (StreamFilterConfiguration) clockProvider.get();
        StreamFilterUserConfiguration streamFilterUserConfiguration = (StreamFilterUserConfiguration) valueProvider.get();
        PagerElementRepository pagerElementRepository = pagerElementRepositoryProvider.get();
        return new NavigationHistoryImpl(context, settings, confManager, analytics, streamFilterConfiguration, streamFilterUserConfiguration, pagerElementRepository);
    }
}
