/*
 * Holds the single CriError instance and the CRI prefix shared by the app's error types.
 */
package unnamed

/**
 * The error domain of the app's own account and content errors ([LocalizedError], [DomainError]):
 * its domain object and the readable identifier shown before the code (e.g. "CRI12").
 */
object ErrorDomain {
    val domain = CriError()

    const val identifier = "CRI"

    /** The same domain under the names the generic errors ([TrackedError]) give it. */
    val GENERAL get() = domain

    /**
     * Same value as identifier, under the constant name the generic errors use.
     */
    const val IDENTIFIER = identifier
}
