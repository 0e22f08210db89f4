/*
 * Every WebViewSettings member is forwarded to settings by Kotlin delegation; only the editorial
 * members are written here. Reader state is never stored: addListener, removeListener and
 * isSubscriber go to userInfoService on each call.
 */
package unnamed

import android.app.Activity
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import fr.torralio.user.favorite.Favorite

/**
 * The app's [LmdEditorialModuleConfiguration]: the web view settings of [settings] (the app's
 * configuration), with the reader's status from [userInfoService]. The app keeps its editorial
 * values under its own storage prefix, offers subscriptions, hands no article over from an activity,
 * has no newsletters, and has nothing to add when a page reports a favourite or an offered article.
 */
class EditorialModuleConfigurationImpl(
    settings: WebViewSettings,
    private val userInfoService: UserInfoService,
) : LmdEditorialModuleConfiguration, WebViewSettings by settings {

    override fun moduleKey(): String = ""

    override fun isSubscriptionAvailable(): Boolean = true

    override fun getPreloadedContent(activity: Activity?): EditorialContent? = null

    /**
     * The listener gets two User values. The same function object is handed to userInfoService, so
     * keep that reference for removeListener.
     */
    override fun addListener(listener: (User, User) -> Unit) = userInfoService.addUserChangeListener(listener)

    override fun removeListener(listener: (User, User) -> Unit) = userInfoService.removeUserListener(listener)

    /**
     * Reads the user info anew on each call, so a change of subscription shows at once.
     */
    override fun isSubscriber(): Boolean = userInfoService.getUserInfo().isSubscriber()

    /**
     * With false, this configuration never enables the offered-article modal.
     */
    override fun isOfferArticleModalEnabled(): Boolean = false

    /**
     * Share and navigate requests from a page are accepted and dropped, whatever the track flag
     * says.
     */
    override fun handleShare(name: String, data: Map<String, Any?>?, track: Boolean) = Unit

    override fun handleNavigate(name: String, data: Map<String, Any?>?, isTrack: Boolean) = Unit

    /**
     * The image URL list is ignored.
     */
    override fun updateImageUrls(imageUrls: ArrayList<String>) = Unit

    override fun updateFavoritesList(favorites: List<Favorite>) = Unit

    override fun handleFavoriteAdded(eventData: Map<String, Any?>?) = Unit

    override fun handleFavoriteRemoved(eventData: Map<String, Any?>?) = Unit

    override fun handleRefreshContent() = Unit
}
