/*
 * Groups the page model types under one name. Content and Appearance are data classes, so they
 * compare and copy by value, and both templateVars and backgroundColor may be null.
 */
package unnamed

import fr.torralio.foundation.element.ElementColor
import java.util.Date

/** A web page built from a template: the content a web view screen loads. */
class HtmlContent {
    /**
     * The page: its id, the template's HTML, the base URL relative links resolve against, the
     * date it was fetched, the template's variables and its look.
     */
    data class Content(
        val contentId: String,
        val html: String,
        val baseUrl: String,
        val date: Date,
        val templateVars: Map<String, Any>?,
        val appearance: Appearance,
    )

    data class Appearance(val backgroundColor: ElementColor?)
}
