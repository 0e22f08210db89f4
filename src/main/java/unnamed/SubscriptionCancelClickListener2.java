/*
 * A click listener that captures a cancellation fragment, a product, a plan, a subscription and a
 * text view, all fixed at construction. On click it passes them, together with the clicked view,
 * to the fragment's static l method.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import io.fenteno.models.PLYPlan;
import io.fenteno.models.PLYProduct;
import io.fenteno.models.PLYSubscription;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationFragment;

public final class SubscriptionCancelClickListener2 implements View.OnClickListener {
   public final PLYSubscriptionCancellationFragment fragment;

   public final PLYProduct product;
   public final PLYPlan plan;
   public final PLYSubscription subscription;
   public final TextView textView;

   public SubscriptionCancelClickListener2(PLYSubscriptionCancellationFragment fragment, PLYProduct product, PLYPlan plan, PLYSubscription subscription, TextView textView) {
      this.fragment = fragment;
      this.product = product;
      this.plan = plan;
      this.subscription = subscription;
      this.textView = textView;
   }

   @Override
   public final void onClick(View view) {
      // The captured values are passed in constructor order, followed by the clicked view.
      PLYSubscriptionCancellationFragment.l(fragment, product, plan, subscription, textView, view);
   }
}
