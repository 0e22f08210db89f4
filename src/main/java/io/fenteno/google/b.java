/*
 * Kotlin Function1 adapter: invoke casts its argument to Purchase and returns
 * BillingRepository$synchronizePurchases$1.d of it.
 */
package io.fenteno.google;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class b implements Function1 {
    public final /* synthetic */ Object invoke(Object obj) {
        return BillingRepository$synchronizePurchases$1.d((Purchase) obj);
    }
}
