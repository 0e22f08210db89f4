/*
 * Creates errors in a fixed domain: construction stamps the domain identifier into the user info
 * and attaches each new instance to its builder.
 */
package unnamed

import java.util.HashMap

class DomainError(errorBuilder: ErrorBuilder, id: Int, userInfo: HashMap<String, Any?>) : BaseError(
    errorBuilder,
    ErrorDomain.domain,
    id,
    userInfo as Map<String?, Any?>
) {
    init {
        userInfo["domain_identifier_key"] = ErrorDomain.identifier
        errorBuilder.attach(this)
    }

    companion object DomainErrorFactory {
        fun create(errorBuilder: ErrorBuilder): DomainError = DomainError(
            errorBuilder,
            13,
            hashMapOf(
                "lmd_error_underlying_error_key" to null
            )
        )

        /**
         * Builds an error with id 12 only for the attach done in init; the instance itself is
         * discarded.
         */
        fun createSilently(errorBuilder: ErrorBuilder) {
            DomainError(
                errorBuilder,
                12,
                hashMapOf(
                    "lmd_error_underlying_error_key" to null
                )
            )
        }
    }
}
