/*
 * Runnable whose constructor int picks one of two actions on two stored objects. Kind 0 hands a
 * ProvidedValue2 to a DeferredProvider: it throws if the provider's delegate is no longer the
 * EMPTY marker, then, under the provider's lock, takes and clears the waiting handler and stores
 * the value as delegate. Any other kind passes a Stack and a VStackView to a static VStackView
 * method.
 */
package unnamed;

import io.fenteno.views.presentation.containers.VStackView;
import io.fenteno.views.presentation.models.Stack;

public final class TypedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TypedRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DeferredProvider deferredProvider = (DeferredProvider) this.first;
                ProvidedValue2 providedValue2 = (ProvidedValue2) this.second;
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.Handler handler;
                synchronized (deferredProvider) {
                    handler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = providedValue2;
                }
                // The handler is called after the lock is released, using the reference taken
                // inside it.
                handler.onResult(providedValue2);
                return;
            default:
                VStackView.f((Stack) this.first, (VStackView) this.second);
                return;
        }
    }
}
