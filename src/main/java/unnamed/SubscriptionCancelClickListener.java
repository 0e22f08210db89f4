/*
 * Dialog click listener that forwards each click's dialog and int button value to a static method
 * of PLYSubscriptionCancellationFragment.
 */
package unnamed;

import android.content.DialogInterface;

import io.fenteno.views.subscriptions.PLYSubscriptionCancellationFragment;

public final class SubscriptionCancelClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PLYSubscriptionCancellationFragment.f(dialogInterface, i);
    }
}
