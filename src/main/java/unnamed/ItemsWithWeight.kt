/*
 * Declares a list of embedded content items paired with a ratio value.
 */
package unnamed

interface ItemsWithWeight {
    val ratio: Double
    val items: List<EmbeddedContent>
}
