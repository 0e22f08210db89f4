/*
 * Immutable value holding a URI, an optional analytics source and three flags that default to
 * false.
 */
package unnamed

import android.net.Uri
import fr.torralio.foundation.analytics.source.AnalyticsSource

data class SchemeEvent(
    val uri: Uri,
    val source: AnalyticsSource?,
    val hasOpeningMode: Boolean = false,
    val isPush: Boolean = false,
    val isAppLaunch: Boolean = false
)
