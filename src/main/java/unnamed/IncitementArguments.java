/*
 * Reads the AuthStep stored under the incitement-mode key of a Bundle with the typed
 * getSerializable overload.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class IncitementArguments {
    public static AuthStep getIncitementMode(Bundle bundle) {
        return bundle.getSerializable("IncitementFragmentArguments.ARG_INCITEMENT_MODE", AuthStep.class);
    }
}
