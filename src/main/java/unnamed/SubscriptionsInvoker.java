/*
 * Kotlin one-argument function that keeps a SubscriptionsListener. When invoked, it casts its
 * argument to a List and passes both to a static Fenteno method, returning its result.
 */
package unnamed;

import io.fenteno.ext.Fenteno;
import io.fenteno.ext.SubscriptionsListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SubscriptionsInvoker implements Function1 {
    public final SubscriptionsListener listener;

    public SubscriptionsInvoker(SubscriptionsListener subscriptionsListener) {
        this.listener = subscriptionsListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Fenteno.a(this.listener, (List) obj);
    }
}
