package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.push.di.MessagingModule;

/**
 * Provider of the component graph that hands out the provideMessagingHelper binding of
 * MessagingModule, built on each get().
 */
public final class MainActivityNavigatorFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public MainActivityNavigatorFactory(MessagingModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((MessagingModule) arg0).provideMessagingHelper((BatchPushHandler) ((Provider2) arg1).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
