/*
 * Click listener that binds a subscription cancellation view to one product, plan, subscription
 * and label at construction. On each click it forwards them, with the clicked view, to a static
 * handler on the cancellation view class.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.fenteno.models.PLYPlan;
import io.fenteno.models.PLYProduct;
import io.fenteno.models.PLYSubscription;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationView;

public final class SubscriptionCancelClickListener4 implements View.OnClickListener {

    public final PLYSubscriptionCancellationView view;
    public final PLYProduct product;
    public final PLYPlan plan;
    public final PLYSubscription subscription;
    public final TextView label;

    public SubscriptionCancelClickListener4(PLYSubscriptionCancellationView view, PLYProduct product, PLYPlan plan,
                                            PLYSubscription subscription, TextView label) {
        this.view = view;
        this.product = product;
        this.plan = plan;
        this.subscription = subscription;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        PLYProduct product = this.product;
        PLYPlan plan = this.plan;
        // The clicked view is passed last, after the captured label; the captured fields are
        // final, so every click reuses the same values.
        PLYSubscriptionCancellationView.e(this.view, product, plan,
                this.subscription, this.label, view);
    }
}
