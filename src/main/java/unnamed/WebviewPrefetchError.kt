/*
 * Builds prefetch errors on top of BaseError. The constructor copies the caller's user info into a
 * new map, adds the domain identifier key and passes the one shared domain object. It then
 * registers the new error with its ErrorBuilder once BaseError's constructor has run. The two
 * factories fix the code and the user info keys of each kind of error.
 */
package unnamed

/**
 * Error of the webview prefetch: an invalid payload (90), content already prefetched (95), or a
 * wrapped underlying error (10) when the fetch itself failed.
 */
class WebviewPrefetchError(
    errorBuilder: ErrorBuilder,
    code: Int,
    userInfo: HashMap<String, Any?>
) : BaseError(errorBuilder, domain, code, HashMap<String?, Any?>(userInfo).apply { put("domain_identifier_key", "PWV") }) {

    init {
        errorBuilder.attach(this)
    }

    companion object Factory {
        /**
         * One domain object shared by every error of this class.
         */
        private val domain = object : AbstractStub("LMDPrefetchWebviewErrorDomain") {}

        /** Wraps the error that made the prefetch fail. */
        fun wrap(errorBuilder: ErrorBuilder, underlyingError: BaseError?) = WebviewPrefetchError(
            errorBuilder,
            10,
            hashMapOf<String, Any?>(
                "lmd_error_code_includes_underlying_error" to true,
                "lmd_error_underlying_error_key" to underlyingError
            )
        )

        /** An error thrown before any request was made (e.g. no prefetch URL configured). */
        fun fromException(errorBuilder: ErrorBuilder, e: Exception) = WebviewPrefetchError(
            errorBuilder,
            1,
            hashMapOf<String, Any?>(
                "lmd_error_underlying_error_key" to null,
                "lmd_error_exception_key" to e
            )
        )
    }
}
