/*
 * Holds one stateless function for accent-insensitive comparison.
 */
package unnamed

import java.text.Normalizer

/**
 * Brings a text to the form the rubric search compares: accents removed, lower case, so "Économie"
 * matches "econ". Null when nothing comparable is left.
 */
object TextNormalizer {
    /**
     * NFKD splits É into E plus a combining accent, which \p{M} removes, and lowercase gives "e";
     * null input returns null.
     */
    fun normalize(text: String?): String? =
        text?.let { Normalizer.normalize(it, Normalizer.Form.NFKD).replace("\\p{M}".toRegex(), "").lowercase() }
}
