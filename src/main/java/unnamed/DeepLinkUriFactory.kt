/*
 * Builds app deep links that ask the app to open a given URL. The target is URL-encoded as UTF-8
 * into the url parameter of an open-url link on the first of seven scheme resources, with an
 * optional mode parameter.
 */
package unnamed

import android.content.Context
import android.net.Uri

import com.evdarix.courrierinternationallemag.R

import java.net.URLEncoder

import javax.inject.Inject

class DeepLinkUriFactory @Inject constructor(context: Context) {

    val appSchemes: List<String> = listOf(
        context.getString(R.string.app_scheme),
        context.getString(R.string.app_scheme_2),
        context.getString(R.string.app_scheme_3),
        context.getString(R.string.app_scheme_4),
        context.getString(R.string.app_scheme_5),
        context.getString(R.string.app_scheme_6),
        context.getString(R.string.app_scheme_7),
    )

    val defaultScheme: String = appSchemes.first()

    // Wraps [uri] in an open-url deep link on the first app scheme.
    fun buildOpenUrl(uri: Uri, browserMode: BrowserMode?): Uri =
        if (browserMode == null) {
            // Encoding keeps any ? or & in the target from splitting this link's own query.
            Uri.parse("$defaultScheme://open-url?url=${URLEncoder.encode(uri.toString(), UTF_8_ENCODING)}")
        } else {
            Uri.parse(
                "$defaultScheme://open-url?url=${URLEncoder.encode(uri.toString(), UTF_8_ENCODING)}&mode=${browserMode.modeStr}"
            )
        }

    companion object {
        private const val UTF_8_ENCODING = "utf-8"
    }
}
