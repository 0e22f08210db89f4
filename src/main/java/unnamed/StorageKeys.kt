/*
 * All four functions are the same join with no separator, so callers supply the dots: key("app",
 * ".configuration") gives "app.configuration", and a null part becomes "null".
 */
package unnamed

/**
 * Builds the keys of stored values: the store's prefix followed by the value's own name, e.g.
 * `<prefix>.configuration.last_conf_update`.
 */
object StorageKeys {
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun concat(vararg parts: Any?): String = join(*parts)

    @JvmStatic
    fun key(vararg parts: Any?): String = join(*parts)

    @JvmStatic
    fun keyFor(vararg parts: Any?): String = join(*parts)
}
