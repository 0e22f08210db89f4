/*
 * Returns one of three module-provided objects, chosen by the kind given at construction, and
 * throws NullPointerException if the chosen module method returns null.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.content.Context;

import com.evdarix.courrierinternationallemag.di.module.AppModule;

import fr.torralio.googleads.di.GoogleAdsModule;
import fr.torralio.settings.di.module.SubscriptionServiceModule;

public final class ModuleValueProvider implements Factory {
    public final int kind;
    public final Object module;

    public ModuleValueProvider(Object module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        // kind 0 expects an AppModule and kind 1 a GoogleAdsModule; every other value, such as 2
        // or -1, falls to the default branch and expects a SubscriptionServiceModule. A module of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                WebViewRequestInterceptor webViewRequestInterceptor = ((AppModule) this.module).provideDefaultPreferences();
                Preconditions.checkNotNull(webViewRequestInterceptor);
                return webViewRequestInterceptor;
            case 1:
                Context context = ((GoogleAdsModule) this.module).provideContext();
                Preconditions.checkNotNull(context);
                return context;
            default:
                AdManager billingService = ((SubscriptionServiceModule) this.module).getBillingService();
                Preconditions.checkNotNull(billingService);
                return billingService;
        }
    }
}
