/*
 * Reads the Parcelable stored under editorial.tab_icon, typed as ReusableIllustration; an absent
 * key yields null.
 */
package unnamed;

import android.os.Bundle;

import fr.torralio.foundation.illustration.ReusableIllustration;

public final class BundleCompat {

    public static Object getTabIcon(Bundle bundle) {
        return bundle.getParcelable("editorial.tab_icon", ReusableIllustration.class);
    }
}
