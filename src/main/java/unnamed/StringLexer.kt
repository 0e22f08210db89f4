/*
 * Offers the same lexer operations as the char-array version, but over a complete String, so
 * skipping needs no refills and text.length marks the end.
 */
package unnamed

/** A lexer for a [String]. */
class StringLexer(text: String) : AbstractStringLexer(text) {
    override
    fun skipIgnorable(): Int {
        var i: Int
        i = pos
        // A pos of -1 marks exhausted input and is returned unchanged.
        if (i != -1) {
            i = pos
            while (i < text.length) {
                when {
                    text[i] == ' ' || text[i] == '\n' || text[i] == '\r' || text[i] == '\t' -> i++
                    text[i] != '/' -> break
                    else -> when {
                        // A '/' as the last character is left as the next token.
                        i + 1 >= text.length -> break
                        text[i + 1] == '/' -> {
                            // Skipping resumes on the newline itself, which the whitespace branch
                            // then passes. For text of two spaces, "// x", a newline and "{", the
                            // search from 4 finds the newline at 6, and skipping stops at 7 on
                            // '{'.
                            i = text.indexOf('\n', i + 2)
                            if (i == -1) {
                                // A line comment that runs to the end leaves nothing more to read,
                                // so the loop exits at text.length.
                                i = text.length
                                continue
                            }
                        }
                        text[i + 1] == '*' -> {
                            i = text.indexOf("*/", i + 2)
                            if (i == -1) {
                                pos = text.length
                                fail(
                                    "Expected end of the block comment: \"*/\", but had EOF instead"
                                )
                            }
                            i += 2
                            continue
                        }
                        else -> break
                    }
                }
            }
            this.pos = i
        }
        return i
    }

    override
    fun hasNextToken(): Boolean {
        val i = skipIgnorable()
        return if (i < text.length && i != -1) isValidValueStart(text[i])
        else false
    }

    override
    fun nextToken(): Byte {
        val i = skipIgnorable()
        return if (i < text.length && i != -1) {
            // Consumes the character, whereas peekToken sets pos to i instead.
            pos = i + 1
            charToTokenClass(text[i])
        } else 10
    }

    override
    fun expect(c: Char) {
        var i = skipIgnorable()
        if (i >= text.length || i == -1) {
            // At end of input, pos becomes -1 before the unexpected-token error.
            pos = -1
            unexpectedToken( c)
        }
        pos = ++i
        if (text[i - 1] != c) unexpectedToken( c)
    }

    override
    fun peekToken(): Byte {
        val i = skipIgnorable()
        return if (i < text.length && i != -1) {
            pos = i
            charToTokenClass(text[i])
        } else 10
    }
}
