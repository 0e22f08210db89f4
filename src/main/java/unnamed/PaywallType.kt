package unnamed

/**
 * Reordering the constants changes their ordinal values.
 */
internal enum class PaywallType {
    PRESENTATIONS,
    PLACEMENTS
}
