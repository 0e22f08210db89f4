/*
 * Runnable that records a fixed billing result on the connection with codes 24 and 3, then hands
 * that same result object to the callback.
 */
package unnamed;

public final class BillingRunnable implements Runnable {
    public final BillingConnection client;
    public final BillingResultHandler callback;

    public BillingRunnable(BillingConnection client, BillingResultHandler callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BillingConnection client = this.client;
        com.android.billingclient.api.a result = com.android.billingclient.api.c.l;
        client.recordBillingResult(24, 3, result);
        this.callback.onBillingResult(result);
    }
}
