/*
 * Assembles an AnalyticsParamsBuilder from eleven providers and wraps it in a
 * DefaultApplicationVarsProvider; both are created anew on every get.
 */
package unnamed;

import android.content.Context;
import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new DefaultApplicationVarsProvider (the CMP app vars), built on each
 * get().
 */
public final class CmpAppVarsFactory implements Factory {
    /**
     * The fields hold Provider2 instances typed as Object, and each is cast back in get, so a
     * provider of the wrong type fails there with ClassCastException, not at construction.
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

    public CmpAppVarsFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5, Provider2 arg6, Provider2 arg7, Provider2 arg8, Provider2 arg9, Provider2 arg10) {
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
    }

    @Override
    public final Object get() {
        // Argument order is fixed: arg0 gives the Context, arg1 the A/B testing source, and so on
        // up to arg10, the debug settings. Every provider is asked again on each call.
        return new DefaultApplicationVarsProvider(new AnalyticsParamsBuilder((Context) ((Provider2) arg0).get(), (ABTestingDataSource) ((Provider2) arg1).get(), (DeviceInfo) ((Provider2) arg2).get(), (DeviceRegionService) ((Provider2) arg3).get(), (NightModeSettings) ((Provider2) arg4).get(), (UserInfoService) ((Provider2) arg5).get(), (ProductsService) ((Provider2) arg6).get(), (StringProvider) ((Provider2) arg7).get(), (ConfManager) ((Provider2) arg8).get(), (CmpService) ((Provider2) arg9).get(), (DebugSettingsService) ((Provider2) arg10).get()));
    }
}
