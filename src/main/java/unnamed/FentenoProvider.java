/*
 * Factory that asks the module for its transaction observer on each get call. The observer passes
 * through requireProvided before it is returned.
 */
package unnamed;

import com.evdarix.courrierinternationallemag.features.fenteno.CriFentenoModule;

public final class FentenoProvider
        implements Factory {
    public final CriFentenoModule module;

    @Override
    public final Object get() {
        final EventListener2 transactionObserver = this.module.provideTransactionObserver();
        ProvidedChecks.requireProvided(transactionObserver);
        return transactionObserver;
    }

    public FentenoProvider(CriFentenoModule module) {
        this.module = module;
    }
}
