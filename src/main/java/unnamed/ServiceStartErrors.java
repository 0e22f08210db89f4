/*
 * Calls getMessage on a ForegroundServiceStartNotAllowedException and returns nothing.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ServiceStartErrors {
    public static void logMessage(ForegroundServiceStartNotAllowedException e) {
        e.getMessage();
    }
}
