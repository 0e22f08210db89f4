package unnamed

import kotlin.jvm.JvmField

/**
 * A wrapper for text strings that need to be wrapped with angle brackets pointing away from the text.
 */
class AngleBracketWrapper(@JvmField val value: String) {
    /**
     * Gives "<value>", so an empty value yields "<>".
     */
    override fun toString(): String =
        StringBuilder("<")
            .append(value)
            .append('>')
            .toString()
}
