/*
 * Clears the light status-bar and light navigation-bar appearance on a window.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper3 {
    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        // An appearance of 0 under a mask of both flags turns both off and leaves other appearance
        // bits unchanged.
        windowInsetsController.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
