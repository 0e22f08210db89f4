/*
 * Click listener that stores a cancellation view, a product, a plan, a subscription and a text
 * view when it is built, then on each click passes all five plus the clicked view to the
 * cancellation view class's static f method. Nothing is recomputed at click time, so each click
 * acts on the values captured when the listener was created.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.fenteno.models.PLYPlan;
import io.fenteno.models.PLYProduct;
import io.fenteno.models.PLYSubscription;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationView;

public final class SubscriptionCancelClickListener3 implements View.OnClickListener {
    public final PLYSubscriptionCancellationView cancellationView;
    public final PLYPlan plan;
    public final PLYProduct product;
    public final PLYSubscription subscription;
    public final TextView textView;

    public SubscriptionCancelClickListener3(PLYSubscriptionCancellationView pLYSubscriptionCancellationView, PLYProduct pLYProduct, PLYPlan pLYPlan, PLYSubscription pLYSubscription, TextView textView) {
        this.cancellationView = pLYSubscriptionCancellationView;
        this.product = pLYProduct;
        this.plan = pLYPlan;
        this.subscription = pLYSubscription;
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PLYSubscriptionCancellationView.f(this.cancellationView, this.product, this.plan, this.subscription, this.textView, view);
    }
}
