/*
 * Sends one billing request for a listener over the connection's current service. It reads the
 * service under client.lock, and if there is none it reports failure c.k with code 119. Otherwise
 * it fills a Bundle through zze.zzc with the library version and session id. It then calls
 * service.zzp with 18, the package name, that bundle and a new b built from the listener, callback
 * handler and logger. A DeadObjectException is reported as c.k and any other exception as c.i,
 * both with code 62.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;

public final class ServiceRequestCall implements Callable {
    public final BillingConnection client;
    public final PurchaseListener listener;

    public ServiceRequestCall(BillingConnection billingConnection, PurchaseListener purchaseListener) {
        this.client = billingConnection;
        this.listener = purchaseListener;
    }

    @Override
    public final Object call() {
        BillingConnection client = this.client;
        PurchaseListener listener = this.listener;
        try {
            zzan service;
            // Only the read is synchronized, and the service is used outside the lock, so the
            // request goes on with the reference seen here.
            synchronized (client.lock) {
                service = client.service;
            }
            if (service == null) {
                // No connected billing service
                client.reportFailure(listener, com.android.billingclient.api.c.k, 119, null);
            } else {
                String packageName = client.context.getPackageName();
                String libraryVersion = client.libraryVersion;
                long sessionId = client.clientSessionId;
                Bundle bundle = new Bundle();
                zze.zzc(bundle, libraryVersion, sessionId);
                service.zzp(18, packageName, bundle, new com.android.billingclient.api.b(listener, client.callbackHandler, client.billingLogger));
            }
        } catch (DeadObjectException e) {
            client.reportFailure(listener, com.android.billingclient.api.c.k, 62, e);
        } catch (Exception e) {
            client.reportFailure(listener, com.android.billingclient.api.c.i, 62, e);
        }
        // Every path ends here, so call returns null once the request is sent or the failure has
        // been reported.
        return null;
    }
}
