/*
 * Builds ordered maps of analytics parameters for an article page. buildAnalyticsParams adds each
 * non-null argument under a fixed key, wraps accessibility, favourites and newsletters into
 * org.json objects, and turns the menu state into a query_search entry. It then merges the
 * injected application vars, which replace any earlier key of the same name. computeArticleVars
 * calls buildAnalyticsParams with part of its arguments and puts further keys on the returned map,
 * so those keys win over both the base entries and the application vars.
 */
package fr.torralio.editorial.features.article

import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AccessibilityData
import unnamed.AppVarsConfiguration

class ArticleAnalyticsParams @Inject constructor(
    private val appVarsConfiguration: AppVarsConfiguration
) {
    /**
     * Every argument defaults to null or NotUsedState, so callers pass only what they have; an
     * omitted value adds no key at all.
     */
    @SuppressWarnings("LongParameterList")
    fun buildAnalyticsParams(
        accessibility: AccessibilityData? = null,
        initiatedBySwipe: Boolean? = null,
        favoritesStatusList: ArrayList<*>? = null,
        newslettersStatus: Map<*, *>? = null,
        consent: Map<*, *>? = null,
        sourceDeeplink: String? = null,
        analyticsSource: String? = null,
        loadingStartDate: String? = null,
        renderingStartDate: String? = null,
        loadedFromCache: Boolean? = null,
        audioPlayerInfo: Map<*, *>? = null,
        querySearchEnum: ArticleMenuState = ArticleMenuState.NotUsedState
    ): LinkedHashMap<String, Any?> {
        // mutableMapOf gives an insertion-ordered map, so entries come out in the order of the
        // checks below, with the application vars last.
        val params = mutableMapOf<String, Any?>()
        // Accessibility becomes a nested JSONObject holding only the textSize class name and the
        // theme.
        if (accessibility != null) {
            val jsonAccessibility = JSONObject(
                mapOf(
                    "textSize" to accessibility.textSizeToClassName,
                    "theme" to accessibility.theme
                )
            )
            params["accessibility"] = jsonAccessibility
        }

        initiatedBySwipe?.let {
            params["initiatedBySwipe"] = it
        }

        sourceDeeplink?.let {
            params["sourceDeeplink"] = it
        }

        favoritesStatusList?.let {
            // The whole list becomes one JSONArray value, whereas consent and audioPlayerInfo
            // below are stored as the raw maps.
            val jsonFavs = JSONArray(favoritesStatusList)
            params["favoritesStatusList"] = jsonFavs
        }

        newslettersStatus?.let {
            val jsonNewsletters = JSONObject(it)
            params["newslettersStatus"] = jsonNewsletters
        }

        consent?.let {
            params["consent"] = it
        }

        analyticsSource?.let {
            params["analyticsSource"] = it
        }

        loadingStartDate?.let {
            params["loadingStartDate"] = it
        }

        renderingStartDate?.let {
            params["renderingStartDate"] = it
        }

        loadedFromCache?.let {
            params["loadedFromCache"] = it
        }

        audioPlayerInfo?.let {
            params["audioPlayerInfo"] = it
        }

        // Four distinct outputs: NotUsedState adds no key, EmptyMenuState stores "", MenuState
        // stores the key with a null value, and SearchState stores its querySearch text, so
        // readers can tell "menu open" from "empty query".
        when (querySearchEnum) {
            ArticleMenuState.NotUsedState -> Unit
            ArticleMenuState.EmptyMenuState -> params["query_search"] = ""
            ArticleMenuState.MenuState -> params["query_search"] = null
            is ArticleMenuState.SearchState -> params["query_search"] = querySearchEnum.querySearch
        }
        // Adds the additional application vars
        params.putAll(appVarsConfiguration.getAdditionalApplicationVars())

        // Copying keeps the insertion order and gives the declared LinkedHashMap type, which
        // computeArticleVars then adds keys to.
        return LinkedHashMap(params)
    }

    /** The application variables every page gets, before the article's own. */
    val baseVarsService: AppVarsConfiguration
        get() = appVarsConfiguration

    /**
     * The variables of one article's page: its favourite and newsletter statuses, audio player and
     * search state as [buildAnalyticsParams] writes them, then the ads consent and the reason,
     * label, highlight and position it was opened with, each only when given.
     */
    fun computeArticleVars(
        adsConsent: Boolean? = null,
        favorites: List<*>? = null,
        newsletters: Map<*, *>? = null,
        reason: String? = null,
        label: String? = null,
        highlight: String? = null,
        position: String? = null,
        forceAdsConsent: Boolean? = null,
        audioPlayer: Map<*, *>? = null,
        querySearchEnum: ArticleMenuState = ArticleMenuState.NotUsedState
    ): LinkedHashMap<String, Any?> {
        // A List is copied into an ArrayList because buildAnalyticsParams takes ArrayList; a null
        // list stays null, so no favoritesStatusList key is added.
        val params = buildAnalyticsParams(
            favoritesStatusList = favorites?.let { ArrayList(it) },
            newslettersStatus = newsletters,
            audioPlayerInfo = audioPlayer,
            querySearchEnum = querySearchEnum
        )
        // These puts run after the application vars were merged, so a vars entry named, for
        // example, "reason" is replaced by the argument given here.
        adsConsent?.let { params["adsConsent"] = it }
        forceAdsConsent?.let { params["forceAdsConsent"] = it }
        reason?.let { params["reason"] = it }
        label?.let { params["label"] = it }
        highlight?.let { params["highlight"] = it }
        position?.let { params["position"] = it }
        return params
    }
}
