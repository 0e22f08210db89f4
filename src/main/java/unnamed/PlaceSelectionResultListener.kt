/*
 * Relays a place picked in another fragment to the article web view by calling
 * lmd.updateCinemasSelection with the slug and type as a JSON object.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import fr.torralio.editorial.features.article.EditorialContentFragment

class PlaceSelectionResultListener(val fragment: EditorialContentFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = fragment
        // A missing slug, type or web view ends the call silently, and requestKey is not checked.
        val placeSlug = bundle.getString("ARG_PLACE_SLUG") ?: return
        val placeType = bundle.getString("ARG_PLACE_TYPE") ?: return
        val articleWebView = fragment.articleWebView
        if (articleWebView == null) return
        evaluateJavascript(
            articleWebView,
            "lmd.updateCinemasSelection(" + JsonUtils.toJson(
                mapOf("placeSlug" to placeSlug, "placeType" to placeType)
            ) + ")"
        )
    }
}
