package unnamed

import java.text.Normalizer

class SlugNormalizer {

    companion object {
        private const val SLUGIFY_USE_UNDERSCORE = "_"
        /**
         * "£" passes the denied-character filter, so protected "::" survive while a single ":"
         * becomes "_".
         */
        private const val SLUGIFY_USE_COLON = "£"

        /**
         * @param islug string to be slugified
         * @return slugified string
         */
        fun slugify (islug: String?): String? {
            // Null input returns null. Example: "Crème brûlée::Menu" becomes "Creme_brulee::Menu".
            return islug?.let {
                // Replace all diacritics (convert the unicode character to unicode decomposed + remove the diacritics unicode)
                var slug = Normalizer.normalize (it, Normalizer.Form.NFKD)
                // After NFKD, removing marks leaves the base letter: "é" becomes "e".
                slug = slug.replace("\\p{M}".toRegex(), "")

                // Replace existing placeholder characters so they cannot be mistaken for '::'
                slug = slug.replace(SLUGIFY_USE_COLON.toRegex(), SLUGIFY_USE_UNDERSCORE)

                // Protect '::' separators with the placeholder character
                slug = slug.replace("::".toRegex(), SLUGIFY_USE_COLON)

                // Remove literal "\p{M}" sequences
                slug = slug.replace("\\p{M}", "")

                // Replace denied characters
                slug = slug.replace("[^a-zA-Z0-9\\-\\_\\£]".toRegex(), "_")

                // Collapse series of underscores
                slug = slug.replace("_{2,}".toRegex (), SLUGIFY_USE_UNDERSCORE)

                // Restore '::' separators in the slug
                slug.replace(SLUGIFY_USE_COLON.toRegex(), "::")
            }
        }
    }
}
