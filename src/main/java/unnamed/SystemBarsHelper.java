/*
 * Passes appearance 0 with mask 16, which clears only the masked appearance bits and keeps the
 * rest.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void clearLightNavigationBars(final WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(
                0,
                16
        );
    }
}
