/*
 * The companion wraps a caught exception in an error with code 0 and the shared CriError domain,
 * keeping the throwable in the user info; create only calls from.
 */
package unnamed

/**
 * An error of the app itself (domain "LMDCriErrorDomain" unless the caller names another): the
 * code and user info the caller gives, or code 0 around an exception that was caught. It is not
 * attached on creation; the caller reports it.
 */
open class AppError(
    errorBuilder: ErrorBuilder,
    domain: AbstractStub,
    code: Int,
    userInfo: HashMap<String, Any?>
) : BaseError(errorBuilder, domain, code, userInfo as Map<String?, Any?>) {

    companion object {
        /**
         * One domain instance is shared by every error the companion builds.
         */
        private val domain = CriError()

        /** The error that stands for a caught exception, kept in the user info. */
        fun from(errorBuilder: ErrorBuilder, e: Throwable): AppError = AppError(
            errorBuilder,
            domain,
            0,
            hashMapOf(
                "lmd_error_underlying_error_key" to null,
                "lmd_error_exception_key" to e
            )
        )

        /**
         * Delegates to from, so both names give identical errors.
         */
        fun create(errorBuilder: ErrorBuilder, e: Throwable): AppError = from(errorBuilder, e)
    }
}
