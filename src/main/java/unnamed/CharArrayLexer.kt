package unnamed

/**
 * A lexer for a char array.
 */
class CharArrayLexer(v: LexerConfig, cs: CharArray) : AbstractLexer(v, cs) {
    override
    fun skipIgnorable(): Int {
        var i = pos
        loop@
        while (true) {
            i = prefetchOrEof(i)
            if (i != -1) { // Check that pos isn't at end-of-input
                val m = source
                val arr = m.chars
                val c = arr[i]
                when {
                    c == ' ' || c == '\n' || c == '\r' || c == '\t' -> ++i
                    (c == '/') && (i + 1 < m.count) -> {
                        var pos2 = i + 2
                        val c2 = arr[i + 1]
                        // The pair holds the resume index and whether a comment was consumed;
                        // false stops the outer loop on a lone '/', which then becomes the next
                        // token.
                        val results: Pair<Int, Boolean> = when (c2) {
                            '*' -> run {
                                var wasJustSlash = false
                                while (i != -1) {
                                    val j = m.indexOf("*/", pos2)
                                    if (j != -1) return@run Pair(j + 2, true)
                                    if (m.chars[m.count - 1] != '*') pos2 = prefetchOrEof(m.count) else {
                                        // Keeps the trailing '*' in view, since it may pair with a
                                        // '/' at the start of the next chunk.
                                        pos2 = m.count - 1
                                        val count = m.count - pos2
                                        // The buffer ends with '*': load more input before searching again
                                        if (count <= lookaheadLength) {
                                            this.pos = pos2
                                            ensureHaveChars()
                                            // Restarts at index 0 only if the refill put the kept
                                            // '*' first in a non-empty buffer; otherwise -1 ends
                                            // the search.
                                            pos2 = if (this.pos == 0 && m.count != 0) 0 else -1
                                        }
                                        if (wasJustSlash) break
                                        wasJustSlash = true
                                    }
                                    i = pos2
                                }
                                pos = source.count
                                fail(
                                    "Expected end of the block comment: \"*/\", but had EOF instead"
                                )
                            }
                            '/' -> run {
                                while (i != -1) {
                                    // A found newline resumes skipping just past it; otherwise
                                    // more input is loaded and the search repeats.
                                    val j = m.indexOf('\n', pos2)
                                    if (j != -1) return@run Pair(j + 1, true)
                                    pos2 = prefetchOrEof(m.count)
                                    i = pos2
                                }
                                Pair(-1, true)
                            }
                            else -> Pair(i, false)
                        }
                        i = results.component1()
                        if (!results.component2()) break@loop
                    }
                    else -> break@loop
                }
            } else break@loop
        }
        // Stores the first significant index, or -1, so later calls start from there.
        pos = i
        return i
    }

    override
    fun hasNextToken(): Boolean {
        ensureHaveChars()
        val i = skipIgnorable()
        val source = source
        val arr = source.chars
        return if (i < source.count && i != -1) isValidValueStart(arr[i]) else false
    }

    override
    fun nextToken(): Byte {
        ensureHaveChars()
        val i = skipIgnorable()
        val source = source
        val chars = source.chars
        // Returns 10 with pos unchanged when input is exhausted; otherwise pos moves one past the
        // classified character.
        val emitted: Byte = if (i >= source.count || i == -1) 10
        else {
            pos = i + 1
            charToTokenClass(chars[i])
        }
        return emitted
    }

    override
    fun expect(c: Char) {
        ensureHaveChars()
        var position = skipIgnorable()
        val source = source
        val chars = source.chars
        if (position >= source.count || position == -1) {
            pos = -1
            unexpectedToken(c)
        }
        pos = ++position
        if (chars[position - 1] != c) unexpectedToken(c)
    }

    override
    fun peekToken(): Byte {
        ensureHaveChars()
        val i = skipIgnorable()
        val source = source
        val chars = source.chars
        val emitted: Byte = if (i >= source.count || i == -1) 10
        else {
            // Unlike nextToken, pos stays on the character, so the next read sees it again.
            pos = i
            charToTokenClass(chars[i])
        }
        return emitted
    }
}
