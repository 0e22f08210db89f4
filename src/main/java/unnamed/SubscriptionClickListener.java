/*
 * View click listener bound at construction to a subscriptions adapter and one subscription. Each
 * click passes the adapter, the subscription and the clicked view to a static method of the
 * adapter class.
 */
package unnamed;

import android.view.View;

import io.fenteno.models.PLYSubscriptionData;
import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final PLYSubscriptionsFragment.Adapter adapter;
    public final PLYSubscriptionData subscription;

    public SubscriptionClickListener(PLYSubscriptionsFragment.Adapter adapter, PLYSubscriptionData pLYSubscriptionData) {
        this.adapter = adapter;
        this.subscription = pLYSubscriptionData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PLYSubscriptionsFragment.Adapter.a(this.adapter, this.subscription, view);
    }
}
