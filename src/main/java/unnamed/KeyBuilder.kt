/*
 * The three entry points run the same join with no separator. Null parts print as "null", so
 * join("a", null, 1) gives "anull1".
 */
package unnamed

/** Joins the parts of a key, a path or a message into one string, as string concatenation does. */
object KeyBuilder {
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun build(vararg parts: Any?): String = join(*parts)

    @JvmStatic
    fun concat(vararg parts: Any?): String = join(*parts)
}
