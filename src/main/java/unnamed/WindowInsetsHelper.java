/*
 * Passes the same value as appearance and mask, so only those bits change.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
