/*
 * Contract for content with an optional id, key and title and a required url.
 */
package unnamed

interface IdentifiedContent {

    val id: String?

    val key: String?

    val title: String?

    val url: String
}
