/*
 * Describes webview content: a template id with its variables, optional own templates, display
 * options and metadata; resolveTemplateContent picks the template body to render.
 */
package fr.torralio.foundation.webview.model

import fr.torralio.foundation.element.ElementColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class WebviewContent(
    @Json(name = "metadata")
    val metadata: Metadata? = null,
    @Json(name = "template_id")
    val templateId: String? = null,
    @Json(name = "template_vars")
    val templateVars: Map<String, Any>? = null,
    @Json(name = "templates")
    val templates: Map<String, WebviewTemplate>? = null,
    @Json(name = "base_url")
    val baseUrl: String? = null,
    @Json(name = "background_color")
    val backgroundColor: ElementColor? = null,
    @Json(name = "hide_vertical_scroll_indicator")
    val hideVerticalScrollIndicator: Boolean? = null,
    @Json(name = "hide_horizontal_scroll_indicator")
    val hideHorizontalScrollIndicator: Boolean? = null,
    @Json(name = "ready_timeout")
    val webviewReadyTimeout: Double? = null
) {
    // Own templates take precedence over the given ones
    fun resolveTemplateContent(globalTemplates: Map<String, WebviewTemplate>?): String? {
        // A non-null own map, even an empty one, replaces the global map entirely; there is no
        // per-key fallback.
        val resolvedTemplates = this.templates ?: globalTemplates
        // A null or unknown templateId, or a template with no content, gives null.
        return resolvedTemplates?.get(this.templateId)?.content
    }
}
