/*
 * Unlike the providers around it, arg0 is the module itself, typed CriEditorialModule in the
 * constructor, while arg1 to arg4 are providers. get() asks them for a NetworkConfiguration, an
 * OkHttpClient.Builder, a NetworkInterceptor and an AuthorizationManager2, in that order, and
 * passes them to provideNetworkClient.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.editorial.CriEditorialModule;
import okhttp3.OkHttpClient;

/**
 * Provider of the component graph that hands out the provideNetworkClient binding of
 * CriEditorialModule, built on each get().
 */
public final class EditorialNetworkServiceFactory implements Factory {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public EditorialNetworkServiceFactory(CriEditorialModule arg0, Provider2 arg1, Provider2 arg2, Provider2 arg3, Provider2 arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object get() {
        Object provided = ((CriEditorialModule) arg0).provideNetworkClient((NetworkConfiguration) ((Provider2) arg1).get(), (OkHttpClient.Builder) ((Provider2) arg2).get(), (NetworkInterceptor) ((Provider2) arg3).get(), (AuthorizationManager2) ((Provider2) arg4).get());
        // A null from provideNetworkClient throws NullPointerException here, so callers never get
        // null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
