/*
 * Factory that picks one provider method by the index given at construction and casts the stored
 * module to the type that index expects.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.di.module.AppModule;

import fr.torralio.cmp.di.module.CmpModule;
import fr.torralio.googleads.di.GoogleAdsModule;
import fr.torralio.settings.di.module.SubscriptionServiceModule;

public final class ModuleProvider7 implements Factory {
    public final int index;
    public final Object module;

    public ModuleProvider7(Object obj, int i) {
        this.index = i;
        this.module = obj;
    }

    @Override
    public final Object get() {
        Object provided;
        // Indexes 0 to 3 call a module method and then reach the null check below; for example,
        // index 1 casts the module to CmpModule and returns the result of provideCmpService.
        switch (this.index) {
            case 0:
                provided = ((AppModule) this.module).provideClock();
                break;
            case 1:
                provided = ((CmpModule) this.module).provideCmpService();
                break;
            case 2:
                provided = ((GoogleAdsModule) this.module).provideActivityCallback();
                break;
            case 3:
                provided = ((SubscriptionServiceModule) this.module).getProductsService();
                break;
            // Any other index treats the module as another Factory and wraps its result in a new
            // WebViewPool, returning early so the null check is skipped.
            default:
                Object obj = ((Factory) this.module).get();
                return new WebViewPool((WebviewServiceConfiguration) obj);
        }
        // Throws if a module method returned null.
        dagger.internal.Preconditions.checkNotNull(provided);
        return provided;
    }
}
