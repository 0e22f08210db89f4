/*
 * Factory whose get pulls a handler from the wrapped provider, hands it to the module to build a
 * MainActivityNavigator and returns that.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.push.di.MessagingModule;

public final class MessagingRepositoryProvider implements Factory {

    public final MessagingModule module;

    public final Provider2 repositoryProvider;

    public MessagingRepositoryProvider(MessagingModule module, Provider2 repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // Fails with ClassCastException if the provider yields anything but a BatchPushHandler;
        // each get repeats both calls.
        BatchPushHandler handler = (BatchPushHandler) this.repositoryProvider.get();
        MainActivityNavigator provideMessagingHelper = this.module.provideMessagingHelper(handler);
        // Dagger's checkNotNull throws NullPointerException if the module returns null.
        Preconditions.checkNotNull(provideMessagingHelper);
        return provideMessagingHelper;
    }
}
