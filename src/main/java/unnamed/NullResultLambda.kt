/*
 * Shared function object that ignores its argument and always returns null.
 */
package unnamed

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        return null
    }
}
