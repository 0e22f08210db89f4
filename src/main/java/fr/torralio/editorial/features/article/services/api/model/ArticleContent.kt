/*
 * Article payload read from JSON with Moshi, where every parameter defaults to null so a missing
 * key yields null. The first nine, from metadata through ready_timeout, go straight to the
 * WebviewContent constructor and are not kept as properties of this class. The rest, covering the
 * element, analytics data, favorites, read history, sharing, audio, offered article and alternate
 * editions, are exposed here.
 */
package fr.torralio.editorial.features.article.services.api.model

import androidx.compose.runtime.internal.StabilityInferred

import fr.torralio.foundation.element.ElementColor
import fr.torralio.foundation.webview.model.Metadata
import fr.torralio.foundation.webview.model.WebviewContent
import fr.torralio.foundation.webview.model.WebviewTemplate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class ArticleContent(
    @Json(name = "metadata") metadata: Metadata? = null,
    @Json(name = "template_id") templateId: String? = null,
    @Json(name = "template_vars") templateVars: Map<String, Any>? = null,
    @Json(name = "templates") templates: Map<String, WebviewTemplate>? = null,
    @Json(name = "base_url") baseUrl: String? = null,
    @Json(name = "background_color") backgroundColor: ElementColor? = null,
    @Json(name = "hide_vertical_scroll_indicator") hideVerticalScrollIndicator: Boolean? = null,
    @Json(name = "hide_horizontal_scroll_indicator") hideHorizontalScrollIndicator: Boolean? = null,
    @Json(name = "ready_timeout") webviewReadyTimeout: Double? = null,
    @Json(name = "element") val element: ArticleContentElement? = null,
    @Json(name = "analytics_data") val analyticsData: Map<String, Any>? = null,
    @Json(name = "favorites") val favorites: ArticleContentFavorites? = null,
    @Json(name = "read_history") val readHistory: ArticleReadHistory? = null,
    @Json(name = "sharing") share: EditorialContentSharing? = null,
    @Json(name = "audio") textToSpeechContent: ArticleTextToSpeechContent? = null,
    @Json(name = "offered_article") val offeredArticle: OfferedArticle? = null,
    @Json(name = "alternate_editions") val alternateEditions: AlternateEditions? = null
) : WebviewContent(
    metadata,
    templateId,
    templateVars,
    templates,
    baseUrl,
    backgroundColor,
    hideVerticalScrollIndicator,
    hideHorizontalScrollIndicator,
    webviewReadyTimeout
) {

    // The JSON key sharing arrives in the constructor parameter share and is exposed under the
    // name sharing.
    val sharing = share

    // The audio value needs this copy because its constructor parameter lacks val and so is not a
    // property by itself.
    val textToSpeechContent = textToSpeechContent
}
