/*
 * A click listener that binds a TV subscriptions adapter to one subscription's data. On click it
 * forwards both, with the clicked view, to the adapter's static a method.
 */
package unnamed;

import android.view.View;

import io.fenteno.models.PLYSubscriptionData;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

public final class SubscriptionClickListener2 implements View.OnClickListener {
   public final PLYSubscriptionsTvFragment.Adapter adapter;

   public final PLYSubscriptionData subscriptionData;

   public SubscriptionClickListener2(PLYSubscriptionsTvFragment.Adapter adapter, PLYSubscriptionData subscriptionData) {
      this.adapter = adapter;
      this.subscriptionData = subscriptionData;
   }

   @Override
   public final void onClick(View view) {
      PLYSubscriptionsTvFragment.Adapter.a(adapter, subscriptionData, view);
   }
}
