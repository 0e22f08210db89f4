/*
 * Builds user-domain errors that carry an analytics opt-out flag and either an underlying error or
 * an exception. Each error adds the domain identifier to its map and registers itself with its
 * Consentable while it is being constructed. The factories differ only in code (14, 10 or 13) and
 * in which cause they store.
 */
package unnamed

import java.util.HashMap

class ErrorEvent(
    errorBuilder: Consentable,
    code: Int,
    userInfo: HashMap<String, Any?>,
) : BaseError(errorBuilder, UserErrorDomain.domain, code, userInfo as Map<String?, Any?>) {

    init {
        // This writes into the caller's HashMap, so the map passed in gains this key as well.
        userInfo["domain_identifier_key"] = UserErrorDomain.domainIdentifier
        // attach receives the error from inside init, before the constructor has returned to its
        // caller.
        errorBuilder.attach(this)
    }

    companion object {
        /**
         * Code 14, which stores the given error, possibly null, as the underlying error.
         */
        fun create(errorBuilder: Consentable, error: BaseError?): ErrorEvent =
            ErrorEvent(
                errorBuilder = errorBuilder,
                code = 14,
                userInfo = hashMapOf(
                    "lmd_error_opt_out_of_analytics_tracking" to true,
                    "lmd_error_underlying_error_key" to error
                )
            )

        /** The stored account (or its password) cannot be found: code 10, as the account store reports it. */
        fun accountNotFound(errorBuilder: Consentable, error: BaseError?): ErrorEvent =
            ErrorEvent(
                errorBuilder, 10, hashMapOf(
                    "lmd_error_opt_out_of_analytics_tracking" to true,
                    "lmd_error_underlying_error_key" to error
                )
            )

        /** The system account store threw while being read or written; keeps the exception. */
        fun keyStoreAccessError(errorBuilder: Consentable, exception: Exception): ErrorEvent =
            ErrorEvent(
                errorBuilder, 13, hashMapOf(
                    "lmd_error_opt_out_of_analytics_tracking" to true,
                    "lmd_error_exception_key" to exception
                )
            )
    }
}
