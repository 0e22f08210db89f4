package unnamed

/**
 * Log messages of the account flows: what failed, followed by the error.
 */
object ErrorMessages {

    /**
     * Puts the prefix first, then the error's string form, with no separator: prefix "Failed: "
     * and a null error give "Failed: null".
     */
    fun withPrefix(error: Any?, prefix: String): String = prefix + error

    fun format(error: Any?, prefix: String): String = withPrefix(error, prefix)
}
