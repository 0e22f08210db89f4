/*
 * Assembles a new AppWorkflowManagerImpl on every get() from fourteen providers. Each provider is
 * read at that moment and cast to the type the constructor expects at its position, so arg0 to
 * arg13 must be wired in exactly the constructor's parameter order. Nothing is cached: two calls
 * build two managers, each from whatever the providers return then.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.application.services.AppWorkflowManagerImpl;
import fr.torralio.configuration.ConfManager;

/**
 * Provider of the component graph that hands out a new AppWorkflowManagerImpl, built on each
 * get().
 */
public final class AppWorkflowFactory implements Factory {
    /**
     * Positions matter: arg0 supplies the configuration manager, arg1 the update manager and arg13
     * the debug settings service. A provider in the wrong slot fails with a ClassCastException,
     * but only when get() runs.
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

    public AppWorkflowFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4, Provider2 arg5, Provider2 arg6, Provider2 arg7, Provider2 arg8, Provider2 arg9, Provider2 arg10, Provider2 arg11, Provider2 arg12, Provider2 arg13) {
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
    }

    @Override
    public final Object get() {
        // A provider that throws aborts the whole construction; no partial manager is returned.
        return new AppWorkflowManagerImpl((ConfManager) ((Provider2) arg0).get(), (AppUpdateManager) ((Provider2) arg1).get(), (AppUpdaterDependencies) ((Provider2) arg2).get(), (CmpManagerContract) ((Provider2) arg3).get(), (GoogleAdsConsentSource) ((Provider2) arg4).get(), (NavigationController) ((Provider2) arg5).get(), (MainActivityNavigator) ((Provider2) arg6).get(), (BooleanStateHolder) ((Provider2) arg7).get(), (PushLaunchTracker) ((Provider2) arg8).get(), (Checkable) ((Provider2) arg9).get(), (EditorialSchemeService) ((Provider2) arg10).get(), (PaywallController) ((Provider2) arg11).get(), (InterstitialAdProvider) ((Provider2) arg12).get(), (DebugSettingsService) ((Provider2) arg13).get());
    }
}
