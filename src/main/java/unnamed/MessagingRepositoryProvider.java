package unnamed;

import com.evdarix.courrierinternationallemag.features.push.di.MessagingModule;

public final class MessagingRepositoryProvider implements InstanceFactory {

    public final MessagingModule module;

    public final DependencyProvider repositoryProvider;

    public MessagingRepositoryProvider(MessagingModule module, DependencyProvider repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        BatchPushHandler handler = (BatchPushHandler) this.repositoryProvider.get();
        NetworkAvailableProvider provideMessagingHelper = this.module.provideMessagingHelper(handler);
        ProvisionChecks.checkNotNull(provideMessagingHelper);
        return provideMessagingHelper;
    }
}
