/*
 * Contract for mapping a nullable string to another nullable string.
 */
package unnamed

interface StringTransformer {
    fun transform(value: String?): String?
}
