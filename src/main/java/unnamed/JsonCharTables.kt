/*
 * Builds two lookup tables once, at load time. escapeTable maps the character after a backslash to
 * the character it stands for. charClassTable gives class codes to whitespace, punctuation, quotes
 * and backslashes, and marks control characters.
 */
package unnamed

import kotlin.jvm.JvmField

internal object JsonCharTables {
    @JvmField
    val escapeTable = CharArray('u'.code)

    @JvmField
    val charClassTable = ByteArray('~'.code)

    init {
        repeat(0x20) {
        }
        setEscape('b', '\b'.code)
        setEscape('t', '\t'.code)
        setEscape('n', '\n'.code)
        setEscape('f', 0x0c)
        setEscape('r', '\r'.code)
        setEscape('/', '/'.code)
        setEscape('"', '\"'.code)
        setEscape('\\', '\\'.code)

        // Character class codes, indexed by character
        val MAX_CONTROL_CHAR = 0x20
        // The inclusive range writes 127 to 33 entries, space among them; the later lines then
        // overwrite space and the whitespace controls with 3.
        for (i in 0..MAX_CONTROL_CHAR) {
            charClassTable[i] = 127
        }
        charClassTable['\t'.code] = 3
        charClassTable['\n'.code] = 3
        charClassTable['\r'.code] = 3
        charClassTable[' '.code] = 3
        charClassTable[','.code] = 4
        charClassTable[':'.code] = 5
        charClassTable['{'.code] = 6
        charClassTable['}'.code] = 7
        charClassTable['['.code] = 8
        charClassTable[']'.code] = 9
        charClassTable['"'.code] = 1
        charClassTable['\\'.code] = 2
    }

    fun setEscape(c: Char, value: Int) {
        // 'u' would be index 117, one past the end of escapeTable, so it is skipped rather than
        // throwing.
        if (c == 'u') return
        escapeTable[c.code] = value.toChar()
    }
}
