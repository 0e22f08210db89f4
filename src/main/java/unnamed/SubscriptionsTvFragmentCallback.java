/*
 * Adapts a subscriptions TV fragment to a Kotlin one-argument function. invoke casts its argument
 * to PLYSubscriptionData and forwards it with the stored fragment to the fragment class's static n
 * method, returning that result.
 */
package unnamed;

import io.fenteno.models.PLYSubscriptionData;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

import kotlin.jvm.functions.Function1;

public final class SubscriptionsTvFragmentCallback implements Function1 {
    public final PLYSubscriptionsTvFragment fragment;

    public SubscriptionsTvFragmentCallback(PLYSubscriptionsTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return PLYSubscriptionsTvFragment.n(this.fragment, (PLYSubscriptionData) obj);
    }
}
