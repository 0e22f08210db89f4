/*
 * Reads the Uri stored under the browser EXTRA_URI key of a Bundle, returning null when it is
 * absent.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class ExtraUriReader {

    public static Object getExtraUri(Bundle bundle) {
        return bundle.getParcelable("com.lemonde.fr.browser.EXTRA_URI", Uri.class);
    }
}
