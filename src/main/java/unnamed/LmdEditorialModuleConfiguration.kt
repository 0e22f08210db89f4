/*
 * Defines what the app supplies to the editorial module on top of WebViewSettings: plain queries
 * (key, subscription flags, preloaded content), registration of reader-status listeners, and the
 * calls an article page makes back into the app. Status listeners are plain functions that take
 * two UserStatus values, and the same function type is used to add and remove them.
 */
package unnamed

import android.app.Activity
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import unnamed.User as UserStatus
import fr.torralio.user.favorite.Favorite

/**
 * What the app tells the editorial module, on top of the web view settings: the key its stored
 * values are kept under, whether a subscription can be offered, the article content an activity
 * was opened with (shown without fetching it again), and the listeners told when the reader's
 * status changes.
 */
interface LmdEditorialModuleConfiguration : WebViewSettings {
    /**
     * Every value the module stores is kept under this key, so the key has to stay the same from
     * one launch to the next.
     */
    fun moduleKey(): String

    fun isSubscriptionAvailable(): Boolean

    /**
     * Both the activity and the result may be null, so callers need a way to fetch the content
     * when nothing was handed over.
     */
    fun getPreloadedContent(activity: Activity?): EditorialContent?

    fun addListener(listener: (UserStatus, UserStatus) -> Unit)

    /**
     * This takes the same function type as addListener, and the two calls are meant to be used in
     * pairs.
     */
    fun removeListener(listener: (UserStatus, UserStatus) -> Unit)

    /** Whether the reader has a subscription. */
    fun isSubscriber(): Boolean

    /** Whether offering an article first shows its explaining sheet. */
    fun isOfferArticleModalEnabled(): Boolean

    // What an article page tells the app: the newsletter it subscribes to ([handleShare]) or
    // unsubscribes from ([handleNavigate]), the newsletters and favourites it shows, a favourite
    // added or removed, and the reader offering the article ([handleRefreshContent]).

    fun handleShare(name: String, data: Map<String, Any?>?, track: Boolean)

    /**
     * This has the same shape as handleShare, but its tracking flag is named isTrack.
     */
    fun handleNavigate(name: String, data: Map<String, Any?>?, isTrack: Boolean)

    /**
     * This takes a mutable ArrayList, not a read-only List.
     */
    fun updateImageUrls(imageUrls: ArrayList<String>)

    fun updateFavoritesList(favorites: List<Favorite>)

    /**
     * The event data may be null, and its values are untyped, as in handleFavoriteRemoved.
     */
    fun handleFavoriteAdded(eventData: Map<String, Any?>?)

    fun handleFavoriteRemoved(eventData: Map<String, Any?>?)

    /**
     * This takes no arguments, so the implementation has to find the article being offered by
     * itself.
     */
    fun handleRefreshContent()
}
