/*
 * The one read fetches NavigationInfo under a fixed key; an absent extra, or one of another class,
 * yields null.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import fr.torralio.foundation.navigation.NavigationInfo

/** Typed reads (API 33 and later) of the extras the navigation puts on an activity's intent. */
object IntentExtras {
    /**
     * Lint's API check is suppressed, so callers must reach this only on API 33 or later.
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun getNavigationInfoExtra(intent: Intent): NavigationInfo? =
        intent.getParcelableExtra("lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
}
