/*
 * Click listener that keeps a cancellation fragment, a product, a plan, a subscription and a text
 * view from construction. On each click it passes all five to the fragment's static method i, with
 * the clicked view last.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.fenteno.models.PLYPlan;
import io.fenteno.models.PLYProduct;
import io.fenteno.models.PLYSubscription;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationFragment;

public final class CancelClickListener
        implements View.OnClickListener {
    public final TextView textView;
    public final PLYSubscriptionCancellationFragment fragment;
    public final PLYProduct product;
    public final PLYPlan plan;
    public final PLYSubscription subscription;

    public CancelClickListener(PLYSubscriptionCancellationFragment fragment, PLYProduct product, PLYPlan plan, PLYSubscription subscription, TextView textView) {
        this.fragment = fragment;
        this.product = product;
        this.plan = plan;
        this.subscription = subscription;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The fields are final, so every click uses the same references fixed when the listener
        // was built.
        PLYSubscriptionCancellationFragment.i(fragment, product, plan, subscription, textView, view);
    }
}
