package unnamed

import android.net.Uri
import java.util.regex.Pattern

/**
 * Utility object for matching URI hosts and full URIs against regular expressions.
 *
 * Provides regex matching with optional case-insensitivity and logging on error.
 */
object UriRegexMatcher {

    /**
     * Checks if the host of the provided [uri] matches the given [requiredHost] regex.
     *
     * @param uri the URI to check.
     * @param requiredHost the host regex pattern to match against.
     * @return true if the URI's host matches the regex; false if the regex is null, otherwise or on regex error.
     */
    fun matchesHost(uri: Uri, requiredHost: String?): Boolean {
        if (requiredHost == null) return false
        // Matching uses find(), so the regex can match any part of the host unless it is anchored.
        // A null host becomes the text "null" and is matched as such.
        return matchesRegex(uri.host.toString(), requiredHost, ignoreCase = false)
    }

    /**
     * Checks if the full [uri] string matches the provided [regex] (case-insensitive).
     *
     * @param uri the URI to check.
     * @param regex the regex pattern to match against the full URI string.
     * @return true if the URI matches the regex; false if the regex is null/blank or on regex error.
     */
    fun matchesUri(uri: Uri, regex: String?): Boolean {
        // A blank regex is rejected here, because an empty pattern would match every URI.
        val validRegex = regex?.takeIf { it.isNotBlank() } ?: return false
        return matchesRegex(uri.toString(), validRegex, ignoreCase = true)
    }

    /**
     * Compiles the [pattern] as a regex (optionally case-insensitive) and tests if it finds
     * a match in the given [input].
     *
     * @param input the string to test against the regex.
     * @param pattern the regex pattern.
     * @param ignoreCase whether the regex matching should ignore case.
     * @return true if a match is found; false if an exception occurs (logged).
     */
    fun matchesRegex(input: String, pattern: String, ignoreCase: Boolean): Boolean {
        // The pattern is compiled on every call. An invalid pattern or any other exception is
        // logged and counts as no match.
        return try {
            val regex = if (ignoreCase) {
                Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
            } else {
                Pattern.compile(pattern)
            }
            regex.matcher(input).find()
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }
}
