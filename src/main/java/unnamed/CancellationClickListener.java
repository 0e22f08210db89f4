/*
 * Click listener that captures a cancellation fragment together with the product, plan,
 * subscription and text view chosen when it was built. On each click it passes all five, plus the
 * clicked view, to the fragment's static method e. The captured values are final, so changing any
 * of them needs a new listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.fenteno.models.PLYPlan;
import io.fenteno.models.PLYProduct;
import io.fenteno.models.PLYSubscription;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationFragment;

public final class CancellationClickListener implements View.OnClickListener {
    public final PLYSubscriptionCancellationFragment fragment;
    public final PLYProduct product;
    public final PLYPlan plan;
    public final PLYSubscription subscription;
    public final TextView textView;

    public CancellationClickListener(PLYSubscriptionCancellationFragment subscriptionCancellationFragment, PLYProduct product, PLYPlan plan, PLYSubscription subscription, TextView textView) {
        this.fragment = subscriptionCancellationFragment;
        this.product = product;
        this.plan = plan;
        this.subscription = subscription;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // The fields are copied to locals before the static call, and the argument order must
        // match e's parameter list.
        PLYSubscriptionCancellationFragment subscriptionCancellationFragment = this.fragment;
        PLYProduct product = this.product;
        PLYPlan plan = this.plan;
        PLYSubscription subscription = this.subscription;
        TextView textView = this.textView;
        PLYSubscriptionCancellationFragment.e(subscriptionCancellationFragment, product, plan, subscription, textView, v);
    }
}
