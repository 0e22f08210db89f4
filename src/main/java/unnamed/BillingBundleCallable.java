/*
 * Runs one billing service request as a Callable and turns every outcome into a returned value. A
 * missing service, a dead remote binder and any other Exception each map to a zze-built result
 * instead of a throw.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;

public final class BillingBundleCallable implements Callable {
    public final mc billingClient;
    public final int apiVersion;
    public final String packageType;
    public final String sku;
    public final Bundle extras;

    public BillingBundleCallable(mc billingClient, int i, String str, String str2, sc listener, Bundle bundle) {
        this.billingClient = billingClient;
        this.apiVersion = i;
        this.packageType = str;
        this.sku = str2;
        this.extras = bundle;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        zzan service;
        mc client = this.billingClient;
        int i = this.apiVersion;
        String str = this.packageType;
        String str2 = this.sku;
        Bundle bundle = this.extras;
        client.getClass();
        try {
            // Only the read of client.h happens under client.a's monitor; the remote call runs
            // after the monitor is released.
            synchronized (client.a) {
                service = client.h;
            }
            if (service == null) {
                return zze.zzn(com.android.billingclient.api.c.k, 119);
            }
            return service.zzg(i, client.f.getPackageName(), str, str2, null, bundle);
        } catch (DeadObjectException e) {
            return zze.zzo(com.android.billingclient.api.c.k, 5, UP0.a(e));
        } catch (Exception e) {
            return zze.zzo(com.android.billingclient.api.c.i, 5, UP0.a(e));
        }
    }
}
