package unnamed

/**
 * Colour roles; PRIMARY is the only value defined.
 */
internal enum class ColorRole {
    PRIMARY
}
