/*
 * Calls MessagingModule.provideAppLaunchSourceManager with fresh values from the two providers on
 * every get(). No instance is kept here, so each call goes back to the module.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.push.di.MessagingModule;

/**
 * Provider of the component graph that hands out the provideAppLaunchSourceManager binding of
 * MessagingModule, built on each get().
 */
public final class AppLaunchSourceManagerFactory implements Factory {
    /**
     * Stored as Object and cast back in get(): arg0 is the module, and arg1 and arg2 are the
     * providers read on each call.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public AppLaunchSourceManagerFactory(MessagingModule arg0, Provider2 arg1, ShelfPublicationProvider arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object get() {
        Object provided = ((MessagingModule) arg0).provideAppLaunchSourceManager((MainActivityNavigator) ((Provider2) arg1).get(), (DeepLinkUriFactory) ((ShelfPublicationProvider) arg2).get());
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
