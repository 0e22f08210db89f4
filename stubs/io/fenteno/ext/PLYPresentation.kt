// Stand-in for io.fenteno.ext.PLYPresentation, PLYPresentationType and PLYPresentationProperties of the Fenteno SDK (not served by any registry).
package io.fenteno.ext

import android.content.Context
import android.view.View

/** Kind of presentation the SDK answers with. */
enum class PLYPresentationType {
    NORMAL,
    FALLBACK,
    DEACTIVATED,
    CLIENT
}

/** What to present: a presentation id or a placement id, and a completion called after a purchase. */
class PLYPresentationProperties(
    val presentationId: String? = null,
    val placementId: String? = null,
    val completion: ((Any?, Any?) -> Unit)? = null,
)

/** A paywall presentation of the SDK. The stand-in serves no paywall, so it builds no view. */
class PLYPresentation(
    val id: String? = null,
    val type: PLYPresentationType = PLYPresentationType.FALLBACK,
) {
    /** The paywall view: none from the stand-in, so callers fall back to their own screen. */
    fun buildView(context: Context, properties: PLYPresentationProperties): View? = null
}
