package fr.torralio.foundation.features_configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The object customizing the redirect incitement displayed to user.
 *
 * @property titleText The main title of the redirect incitement
 * @property subtitleText The subtitle of the redirect incitement
 * @property buttonText The label of the button
 * @property buttonDeeplink The deeplink associated to the button
 * @property footerText The footer text label
 * @property footerUnderlinedText The footer underlined text label
 * @property footerUnderlinedDeeplink The deeplink associated to the footerUnderlinedText
 */
@JsonClass(generateAdapter = true)
data class RedirectIncitement(
    @Json(name = "title_text")
    val titleText: String? = null,
    @Json(name = "subtitle_text")
    val subtitleText: String? = null,
    @Json(name = "button_text")
    val buttonText: String? = null,
    @Json(name = "button_deeplink")
    val buttonDeeplink: String? = null,
    @Json(name = "footer_text")
    val footerText: String? = null,
    @Json(name = "footer_underlined_text")
    val footerUnderlinedText: String? = null,
    @Json(name = "footer_underlined_deeplink")
    val footerUnderlinedDeeplink: String? = null
)
