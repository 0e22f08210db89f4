/*
 * Each call asks the provider in arg1 for an EventListener2, hands it to the module's observer
 * method and returns what the module built.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.fenteno.CriFentenoModule;

/**
 * Provider of the component graph that hands out the provideInternalTransactionObserver binding of
 * CriFentenoModule, built on each get().
 */
public final class ActionCallbackFactory implements Factory {
    public final Object arg0;
    public final Object arg1;

    public ActionCallbackFactory(CriFentenoModule arg0, Provider2 arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final Object get() {
        Object provided = ((CriFentenoModule) arg0).provideInternalTransactionObserver((EventListener2) ((Provider2) arg1).get());
        // Dagger's check throws when the module method returns null, so get() never hands a null
        // observer to the graph.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
