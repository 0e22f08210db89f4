package unnamed

import android.app.Activity
import fr.torralio.editorial.features.article.services.api.model.EditorialContent

/**
 * What the app tells the editorial module, on top of the web view settings: the key its stored
 * values are kept under, whether a subscription can be offered, the article content an activity
 * was opened with (shown without fetching it again), and the listeners told when the reader's
 * status changes.
 */
interface LmdEditorialModuleConfiguration : WebViewSettings {
    fun moduleKey(): String

    fun isSubscriptionAvailable(): Boolean

    fun getPreloadedContent(activity: Activity?): EditorialContent?

    fun addListener(listener: (UserStatus, UserStatus) -> Unit)

    fun removeListener(listener: (UserStatus, UserStatus) -> Unit)
}
