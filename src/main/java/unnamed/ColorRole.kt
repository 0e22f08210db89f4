/*
 * Enumerates colour roles; its only constant is PRIMARY.
 */
package unnamed

enum class ColorRole {
    PRIMARY
}
