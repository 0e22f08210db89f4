/*
 * Turns changes to audio status, consent, favorites, newsletters and night-mode settings into
 * payloads and posts them to the WebViews held by the registry. Each listener first builds its
 * data, either through the analytics-params builder or through SyncJsonMapper. It then walks the
 * registry's items while synchronized on that same collection. Items whose reference is null or
 * cleared are skipped, and each remaining view gets a runnable posted to it.
 */
package unnamed

import fr.torralio.editorial.features.article.ArticleAnalyticsParams
import fr.torralio.user.favorite.Favorite
import org.json.JSONArray
import javax.inject.Inject

/**
 * Keeps the application variables of the registered WebViews up to date.
 */
class ChangeViewModel @Inject constructor(
    private val webviewService: ItemRegistry,
    private val editorialContentApplicationVarsService: ArticleAnalyticsParams,
    val lmdEditorialAudioplayerConfiguration: AudioplayerConfiguration,
    val favoritesService: FavoritesService,
    val newslettersService: NewslettersService,
    val lmdEditorialCmpConfiguration: UserInfoHolder,
    val userSettingsService: NightModeSettings
) {

    /**
     * Listen [AudioplayerConfiguration] status changes and update the webpage app vars accordingly.
     */
    val audioStatusListener: (AudioPlayerStatus) -> Unit = { audioPlayerStatus ->
        val map = mapOf(
            "id" to null,
            "type" to null,
            "status" to null
        )
        broadcastAppVars(editorialContentApplicationVarsService.buildAnalyticsParams(audioPlayerInfo = map))
    }

    /**
     * Delegate for [UserInfoHolder] that react and update webview status.
     */
    val cmpChangedListener: () -> Unit = {
        val map = lmdEditorialCmpConfiguration.getUserInfo()
        broadcastAppVars(
            editorialContentApplicationVarsService.buildAnalyticsParams(
                consent = map
            )
        )
    }

    /**
     * Delegate for [FavoritesService] that react and update webview status.
     */
    val favoritesChangedListener: (List<Favorite>) -> Unit = { updatedFavorites ->
        val list = SyncJsonMapper.favoritesToList(updatedFavorites, favoritesService)
        val jsonArray = JSONArray(list)
        synchronized(webviewService.getItems()) {
            // The favorites JSONArray is built once before the loop, and the runnables for all
            // views share it.
            webviewService.getItems().forEach {
                val webView = it.reference?.get()
                webView?.post(FavoritesUpdateRunnable(webView, jsonArray))
            }
        }
    }

    /**
     * Delegate for [NewslettersService] that react and update webview status.
     */
    val newslettersStatusListener: (List<NewsletterState>) -> Unit = { syncNewslettersStatus ->
        val jsonObject =
            SyncJsonMapper.toJsonObject(SyncJsonMapper.newslettersFor(syncNewslettersStatus, newslettersService))
        synchronized(webviewService.getItems()) {
            // Newsletter state becomes one JSON object before the loop, so every posted runnable
            // gets the same instance.
            webviewService.getItems().forEach {
                val webView = it.reference?.get()
                webView?.post(NewslettersUpdateRunnable(webView, jsonObject))
            }
        }
    }

    val webviewStatusListener = ChangeObserver(this)

    val nightModeListener = BooleanObserver(this)

    val userSettingsListener = UserChangeObserver(this)

    /**
     * Combines the current theme's class with the night-mode class name into AccessibilityData and
     * broadcasts the result as app vars.
     */
    fun pushNightModeVars() {
        val nameOfClass = userSettingsService.getWebviewNightModeToClassName()
        val firstTheme = userSettingsService.getCurrentTheme().clazz
        broadcastAppVars(
            editorialContentApplicationVarsService.buildAnalyticsParams(
                accessibility = AccessibilityData(firstTheme, nameOfClass)
            )
        )
    }

    /**
     * Push state to registered WebViews.
     * @param appVars The content to send
     */
    fun broadcastAppVars(appVars: Map<String, Any?>) {
        // Code that synchronizes on this same list is held off while the loop posts. A view whose
        // reference is null, or whose referent is gone, receives nothing.
        synchronized(webviewService.getItems()) {
            webviewService.getItems().forEach {
                val webView = it.reference?.get()
                webView?.post(AppVarsUpdateRunnable(appVars, webView))
            }
        }
    }
}
