/*
 * get() asks the five providers, in order, for a Cache, a Context, an AppHeadersInterceptor, a
 * UserInfoService and a CookiesListener, and passes them to a new RequestConfiguration. Nothing is
 * cached.
 */
package unnamed;

import okhttp3.Cache;

import android.content.Context;

/**
 * Provider of the component graph that hands out a new RequestConfiguration, built on each get().
 */
public final class EditorialNetworkFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public EditorialNetworkFactory(Provider2 arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object get() {
        // All five providers are asked on every call, so a provider that builds anew gives each
        // RequestConfiguration its own objects.
        return new RequestConfiguration((Cache) ((Provider2) arg0).get(), (Context) ((Provider2) arg1).get(), (AppHeadersInterceptor) ((Provider2) arg2).get(), (UserInfoService) ((Provider2) arg3).get(), (CookiesListener) ((Provider2) arg4).get());
    }
}
