/*
 * Wraps a serializable body as text content, converted once with toString at construction.
 * Equality and hashing use only the pretty-print flag and that text, and toString escapes the text
 * through EscapeTable when pretty printing.
 */
package unnamed

import java.io.Serializable

class TextBody(body: Serializable, val prettyPrint: Boolean): ContentBody() {

    val serializer: SerialDescriptor? = null

    val content = body.toString()

    override fun text(): String = content

    override fun isPrettyPrint(): Boolean = prettyPrint

    override fun equals(other: Any?): Boolean {
        // The exact class check means a subclass instance never equals a TextBody.
        return if (this === other) true else other?.javaClass == TextBody::class.java && other is TextBody && this.prettyPrint == other.prettyPrint && content == other.content
    }

    override fun hashCode(): Int = prettyPrint.hashCode() * 31 + content.hashCode()

    override fun toString(): String = content.let {
        if (prettyPrint) StringBuilder().also { builder -> EscapeTable.escape(it, builder) }.toString() else it
    }

}
