package unnamed

import java.util.HashMap

class ErrorEvent(
    errorBuilder: Consentable,
    code: Int,
    userInfo: HashMap<String, Any?>,
) : BaseError(errorBuilder, DomainKeys.DOMAIN, code, userInfo) {

    init {
        // Adds the identifier to the caller's map before registering the event with the builder.
        userInfo["domain_identifier_key"] = DomainKeys.DOMAIN_IDENTIFIER_VALUE
        errorBuilder.attach(this)
    }

    companion object {
        /**
         * Always uses code 14, opts the event out of analytics tracking and keeps the underlying
         * error, which may be null.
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
    }
}
