/*
 * Single-method source of a nullable string value.
 */
package unnamed

interface StringProvider {
    fun get(): String?
}
