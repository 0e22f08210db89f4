/*
 * A link that only a browser could handle fails instead of opening one, and the caller learns this
 * from the returned Boolean.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.RequiresApi

/**
 * Opens a link in the app installed for it (not a browser), so that links of other apps leave the
 * in-app browser; Android 11+ only (FLAG_ACTIVITY_REQUIRE_NON_BROWSER).
 */
object ExternalAppLauncher {
    /** True when an app other than a browser took [uri]. */
    @RequiresApi(30)
    fun launch(activity: Activity, uri: Uri): Boolean = try {
        // With FLAG_ACTIVITY_REQUIRE_NON_BROWSER, startActivity throws ActivityNotFoundException
        // when only browsers match.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, uri)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
        )
        true
    } catch (e: ActivityNotFoundException) {
        // false tells the caller that no non-browser app took the link.
        false
    }
}
