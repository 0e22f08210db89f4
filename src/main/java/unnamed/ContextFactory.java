/*
 * Creates a new ContextService on every get call, fetching the context, config, coroutine scope
 * and consent object from their providers in that order.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements Factory {
    public final Provider2<ActiveCoroutineScope> secondProvider;
    public final Provider2<ContextServiceConfig> firstProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<Consentable> thirdProvider;

    /**
     * Field names don't follow argument order: secondProvider holds the coroutine scope and
     * thirdProvider the Consentable provider.
     */
    public ContextFactory(Provider2<Context> contextProvider, Provider2<ContextServiceConfig> firstProvider, Provider2<ActiveCoroutineScope> secondProvider, Provider2<Consentable> thirdProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override // unnamed.Factory
    public final Object get() {
        return new ContextService(this.contextProvider.get(), this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
