package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper3 {
    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        // WindowInsetsController exists only from API 30.
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }
}
