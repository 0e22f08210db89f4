/*
 * Enumerates two content kinds, each paired with a lowercase string value.
 */
package unnamed

enum class ContentKind(val value: String) {
    ARTICLE("article"),

    LIVE("live")
}
