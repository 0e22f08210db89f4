package unnamed

/**
 * Holds a function together with a value.
 */
class FunctionHolder<P, T> {
    /**
     * JvmField exposes a plain public field to Java callers, with no getter or setter.
     */
    @JvmField
    var transform: ((P) -> T)? = null

    @JvmField
    var value: Any? = null
}
