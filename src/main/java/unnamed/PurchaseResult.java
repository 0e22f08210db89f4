/*
 * Immutable pairing of a billing result object with the purchases list that came with it.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class PurchaseResult {

    public final com.android.billingclient.api.a billingResult;

    /**
     * May be null, so callers must check it before iterating.
     */
    @Nullable
    public final ArrayList purchases;

    public PurchaseResult(com.android.billingclient.api.a aVar, @Nullable ArrayList arrayList) {
        this.purchases = arrayList;
        this.billingResult = aVar;
    }
}
