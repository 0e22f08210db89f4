package unnamed

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

/**
 * Helpers for Android platform-version checks.
 */
internal object AndroidVersions {

    /**
     * Whether the current OS is at least API 33 (TIRAMISU).
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    fun isApi33OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
