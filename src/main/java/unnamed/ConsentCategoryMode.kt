/*
 * Each constant carries its lowercase JSON key in nameKey, which differs from the uppercase
 * constant name.
 */
package unnamed

/**
 * How a consent-categories filter combines its categories: ANY passes when one category is
 * granted, ALL only when every one is. nameKey is the lowercase form used in the JSON "mode".
 */
enum class ConsentCategoryMode(val nameKey: String) {
    ANY("any"),
    ALL("all")
}
