package fr.torralio.editorial.features.article.services.api.model

import fr.torralio.foundation.element.ElementColor
import fr.torralio.foundation.webview.model.Metadata
import fr.torralio.foundation.webview.model.WebviewContent
import fr.torralio.foundation.webview.model.WebviewTemplate
import fr.torralio.user.favorite.Favorite
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the properties declared with val are kept on this class; the rest are forwarded to
 * WebviewContent, which owns them.
 */
@JsonClass(generateAdapter = true)
class EditorialContent(
    @Json(name = "metadata")
    metadata: Metadata? = null,
    @Json(name = "template_id")
    templateId: String? = null,
    @Json(name = "template_vars")
    templateVars: Map<String, Any>? = null,
    @Json(name = "templates")
    templates: Map<String, WebviewTemplate>? = null,
    @Json(name = "base_url")
    baseUrl: String? = null,
    @Json(name = "background_color")
    backgroundColor: ElementColor? = null,
    @Json(name = "hide_vertical_scroll_indicator")
    hideVerticalScrollIndicator: Boolean? = null,
    @Json(name = "hide_horizontal_scroll_indicator")
    hideHorizontalScrollIndicator: Boolean? = null,
    @Json(name = "ready_timeout")
    webviewReadyTimeout: Double? = null,
    /**
     * The content element object
     */
    @Json(name = "element")
    val element: EditorialContentElement? = null,
    /**
     * Analytics data of the content
     */
    @Json(name = "analytics_data")
    val analyticsData: Map<String, Any>? = null,
    /**
     * The analytics source of the content
     */
    @Json(name = "analytics_source")
    val analyticsSource: String? = null,
    /**
     * The content favorites object
     */
    @Json(name = "favorites")
    val favorites: EditorialContentFavorites? = null,
    /**
     * The content newsletters object
     */
    @Json(name = "newsletters")
    val newsletters: EditorialContentNewsletters? = null,
    /**
     * The content read history object
     */
    @Json(name = "read_history")
    val readHistory: EditorialContentReadHistory? = null,
    /**
     * The content sharing object
     */
    @Json(name = "sharing")
    val share: EditorialContentSharing? = null,
    /**
     * The content textToSpeech object
     */
    @Json(name = "audio")
    val textToSpeechContent: EditorialContentTextToSpeechContent? = null,
    /**
     * The content offered article object
     */
    @Json(name = "offered_article")
    val offeredArticle: OfferedArticle? = null,
    /**
     * The content alternate_editions object
     */
    @Json(name = "alternate_editions")
    val alternateEditions: AlternateEditions? = null,
) : WebviewContent(
    metadata = metadata,
    templateId = templateId,
    templateVars = templateVars,
    templates = templates,
    baseUrl = baseUrl,
    backgroundColor = backgroundColor,
    hideVerticalScrollIndicator = hideVerticalScrollIndicator,
    hideHorizontalScrollIndicator = hideHorizontalScrollIndicator,
    webviewReadyTimeout = webviewReadyTimeout
) {
    /**
     * Get a [Favorite] object for the content, or null if the favorites id is null
     */
    fun toFavorite(): Favorite? {
        // Without a favorites id there is nothing to save, so no Favorite is built; the element
        // type may still be null.
        val id = favorites?.id ?: return null
        return Favorite(id, element?.type)
    }
}
