/*
 * Holds one non-null constant naming the SDK's version string.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class SdkVersion {

    @NonNull
    public static final String VERSION = "7.1.1";
}
