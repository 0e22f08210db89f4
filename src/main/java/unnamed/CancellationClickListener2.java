/*
 * Captures a cancellation fragment, a product, a plan, a subscription and a TextView at
 * construction, then on each click forwards all five, plus the clicked view, to the fragment's
 * static method j.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.fenteno.models.PLYPlan;
import io.fenteno.models.PLYProduct;
import io.fenteno.models.PLYSubscription;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationFragment;

public final class CancellationClickListener2 implements View.OnClickListener {

    public final PLYSubscriptionCancellationFragment fragment;
    public final PLYProduct product;
    public final PLYPlan plan;
    public final PLYSubscription subscription;
    public final TextView textView;


    public CancellationClickListener2(PLYSubscriptionCancellationFragment fragment, PLYProduct product, PLYPlan plan, PLYSubscription subscription, TextView textView
    ) {
        this.fragment = fragment;
        this.product = product;
        this.plan = plan;
        this.subscription = subscription;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The captured values go in the order the constructor took them, followed by the view that
        // was clicked.
        PLYSubscriptionCancellationFragment.j(fragment, product, plan, subscription, textView, view);
    }
}
