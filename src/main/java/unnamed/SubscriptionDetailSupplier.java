package unnamed;

import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function that passes the captured TV subscription-detail fragment to a static
 * method on the same fragment class and returns that method's result.
 */
public final class SubscriptionDetailSupplier implements Function0 {
    public final PLYSubscriptionDetailTvFragment fragment;

    public SubscriptionDetailSupplier(PLYSubscriptionDetailTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return PLYSubscriptionDetailTvFragment.j(this.fragment);
    }
}
