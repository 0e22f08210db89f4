package unnamed

/**
 * Shared single instances of the two foundation error domains.
 */
internal object FoundationErrors {
    // Both errors belong to the foundation error domain
    val primaryErrorDomain = PrimaryFoundationError()
    val secondaryErrorDomain = SecondaryFoundationError()
}
