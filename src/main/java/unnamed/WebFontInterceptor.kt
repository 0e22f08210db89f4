package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse

/**
 * Intercepts font calls and answers them with the app's own font resources.
 */
class WebFontInterceptor : WebViewRequestInterceptor {
    /**
     * @param context The application context.
     * @param scheme The WebView scheme.
     * @param url The WebView call.
     * @param response The original [WebResourceResponse], returned when the call is not handled.
     */
    override fun interceptRequest(
        context: Context,
        scheme: String,
        url: Uri,
        response: WebResourceResponse?
    ): WebResourceResponse? {
        // Calls on any other scheme pass through untouched, so only this app's own scheme is ever
        // answered from resources.
        if (url.scheme != scheme) {
            return response
        }
        return if (url.host == "font") {
            // A missing name parameter or an unknown font name leaves the original response in
            // place.
            val fontName = url.getQueryParameter("name") ?: return response
            val fontResource = FontResource.entries.find { it.webName == fontName } ?: return response
            try {
                // The stream is handed to the WebView response unclosed, since the WebView reads
                // it after this returns.
                val resource = context.resources.openRawResource(fontResource.resId)
                Logger.forest.info("Web resource [${fontResource.mimeType}] ${fontResource.webName} replaced by app one.")
                // The wildcard origin header lets pages on other origins load the font, as
                // cross-origin font loads require CORS.
                WebResourceResponse(
                    fontResource.mimeType,
                    "UTF-8",
                    200,
                    "OK",
                    hashMapOf("Access-Control-Allow-Origin" to "*"),
                    resource
                )
            } catch (exception: Exception) {
                // A failure to open the resource falls back to the original response instead of
                // failing the page.
                Logger.forest.error(exception,"Web resource [${fontResource.mimeType}] ${fontResource.webName} error while searching app resource.")
                response
            }
        } else {
            Logger.forest.info("Web resource $url not handled.")
            response
        }
    }
}
