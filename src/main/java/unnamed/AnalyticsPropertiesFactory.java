/*
 * Fifteen providers are stored in the exact order of the mapper's constructor parameters; each
 * get() asks every one of them for a value and builds a new mapper from the results.
 */
package unnamed;

import fr.torralio.configuration.ConfManager;
import com.evdarix.courrierinternationallemag.analytics.providers.appsflyer.AppsFlyerService;

/**
 * Provider of the component graph that hands out a new AnalyticsComputedPropertiesMapperImpl, built on each
 * get().
 */
public final class AnalyticsPropertiesFactory implements Factory {
    /**
     * All fields are typed Object and cast only in get(), so a provider in the wrong slot fails at
     * that call, with a ClassCastException.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final Object arg8;
    public final Object arg9;
    public final Object arg10;
    public final Object arg11;
    public final Object arg12;
    public final Object arg13;
    public final Object arg14;

    /**
     * The parameter order is the contract: arg0 feeds the first constructor argument and arg14 the
     * last.
     */
    public AnalyticsPropertiesFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5, Provider2 arg6, Provider2 arg7, Provider2 arg8, Provider2 arg9, Provider2 arg10, Provider2 arg11, Provider2 arg12, Provider2 arg13, Provider2 arg14) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
    }

    @Override
    public final Object get() {
        // Every call asks all fifteen providers again, so get() costs whatever each of them does,
        // and the new mapper is not kept here.
        return new AnalyticsComputedPropertiesMapperImpl((ConfManager) ((Provider2) arg0).get(), (UserInfoService) ((Provider2) arg1).get(), (DeviceInfo) ((Provider2) arg2).get(), (DeviceRegionService) ((Provider2) arg3).get(), (DebugSettingsService) ((Provider2) arg4).get(), (CmpService) ((Provider2) arg5).get(), (ABTestingDataSource) ((Provider2) arg6).get(), (Toggleable) ((Provider2) arg7).get(), (NightModeSettings) ((Provider2) arg8).get(), (PreferencesStore) ((Provider2) arg9).get(), (StringProvider) ((Provider2) arg10).get(), (EditorialAnalyticsDataService) ((Provider2) arg11).get(), (PianoAnalyticsDataService) ((Provider2) arg12).get(), (AppsFlyerService) ((Provider2) arg13).get(), (RubricsEmbeddedView) ((Provider2) arg14).get());
    }
}
