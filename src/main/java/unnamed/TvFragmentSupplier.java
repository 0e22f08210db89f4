/*
 * Kotlin no-argument function that holds a TV subscriptions fragment. On invoke it returns the
 * result of the fragment class's static method j called on that fragment.
 */
package unnamed;

import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

import kotlin.jvm.functions.Function0;

public final class TvFragmentSupplier
        implements Function0 {
    @Override
    public final Object invoke() {
        return PLYSubscriptionsTvFragment.j(fragment);
    }

    public final PLYSubscriptionsTvFragment fragment;
    public TvFragmentSupplier(PLYSubscriptionsTvFragment fragment) {
        this.fragment = fragment;
    }
}
