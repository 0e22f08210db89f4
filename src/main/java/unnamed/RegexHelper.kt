/*
 * A null-passing wrapper over Kotlin's toRegex; an invalid pattern still throws
 * PatternSyntaxException.
 */
package unnamed

/**
 * Turns a pattern read from the configuration into a [Regex]; no pattern gives no regex.
 */
object RegexHelper {
    fun toRegex(pattern: String?): Regex? = pattern?.toRegex()
}
