/*
 * Single-method callback interface whose one method receives a FormError marked as recently
 * non-null.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdateFailure(@RecentlyNonNull FormError formError);
}
