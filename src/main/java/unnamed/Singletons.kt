package unnamed

/**
 * Holds shared instances of [DefaultHandler] and [FallbackHandler].
 */
object Singletons {
    /**
     * JvmField exposes these as static fields to Java callers without getters.
     */
    @JvmField
    val defaultHandler = DefaultHandler()
    @JvmField
    val fallbackHandler = FallbackHandler()
}
