package unnamed

/**
 * Data class which holds the [titleText], [subtitleText] and [actionButtonText] and optional
 * [footerText] and [footerUnderlinedText] of a redirect incitement layout.
 */
public data class RedirectIncitementLayoutState(
        val titleText: String,
        val subtitleText: String,
        val actionButtonText: String,
        val footerText: String?,
        val footerUnderlinedText: String?) {

}
