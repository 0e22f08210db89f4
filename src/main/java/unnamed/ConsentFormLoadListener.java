/*
 * Single-method listener that takes a FormError annotated RecentlyNonNull.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormLoadListener {
    void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
}
