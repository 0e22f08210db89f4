/*
 * Static helpers that build billing logging payloads and short exception descriptions. Every
 * helper wraps its work in try/catch. On failure it passes the error to zze.zzm with the tag
 * "BillingLogger" and returns null, so callers must expect a null result.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzbf;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzjx;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkb;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzki;

public final class BillingLogUtils {
    /**
     * Always 0, assigned in the static initializer.
     */
    public static final int LOGGING_VERSION;

    static {
        LOGGING_VERSION = 0;
        int code = BillingSettings.DEFAULT_CODE;
    }
    
    @Nullable
    public static String describeException(@Nullable Exception exception) {
        String concat;
        int zza;

        // A null exception gives a null description, not an empty string.
        if (exception == null) {
            return null;
        }
        try {
            // The description is the simple class name, a colon and the message run through
            // zzbf.zzb, cut to its first 40 characters. For example, a 55-character result keeps
            // only characters 0 to 39.
            concat = exception.getClass().getSimpleName() + ":" + zzbf.zzb(exception.getMessage());
            zza = zze.zza;
            if (concat.length() > 40) {
                concat = concat.substring(0, 40);
            }

        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to get truncated exception info", th);
            return null;
        }
        return concat;
    }

    @Nullable
    public static zzjz createLogPayload(int i, int i2, com.android.billingclient.api.a aVar) {
        try {
            zzjx zzc = zzjz.zzc();
            zzke zzc2 = zzki.zzc();
            zzc2.zzn(aVar.a);
            zzc2.zzm(aVar.b);
            zzc2.zzo(i);
            zzc.zza(zzc2);
            zzc.zzn(i2);
            return (zzjz) zzc.zzf();
        } catch (Exception e) {
            zze.zzm("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    @Nullable
    public static zzjz createLogPayloadWithToken(int i, int i2, com.android.billingclient.api.a aVar, @Nullable String str) {
        try {
            zzke zzc = zzki.zzc();
            zzc.zzn(aVar.a);
            zzc.zzm(aVar.b);
            zzc.zzo(i);
            if (str != null) {
                zzc.zza(str);
            }
            zzjx zzc2 = zzjz.zzc();
            zzc2.zza(zzc);
            zzc2.zzn(i2);
            return (zzjz) zzc2.zzf();
        } catch (Throwable th) {
            zze.zzm("BillingLogger", "Unable to create logging payload", th);
            return null;
        }
    }

    @Nullable
    public static zzkd createResponseCodePayload(int i) {
        try {
            zzkb zzc = zzkd.zzc();
            zzc.zzn(i);
            return (zzkd) zzc.zzf();
        } catch (Exception e) {
            zze.zzm("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
