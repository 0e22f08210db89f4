/*
 * Builds an error in a fixed domain. On creation it writes the domain identifier into the caller's
 * own userInfo map and attaches itself to the builder, which reportError relies on to report
 * LOCATION_SERVICE_UNKNOWN_CODE with a null underlying error.
 */
package unnamed

import java.util.HashMap

class ErrorReport(
    errorBuilder: Consentable,
    code: Int,
    userInfo: HashMap<String,Any?>
) :BaseError(
    errorBuilder = errorBuilder,
    domain = ErrorDomain.DOMAIN,
    code = code,
    userInfo = userInfo) {

    init {
        userInfo["domain_identifier_key"] = ErrorDomain.DOMAIN_IDENTIFIER
        errorBuilder.attach(this)
    }

    companion object{
        internal val LOCATION_SERVICE_UNKNOWN_CODE : Int = 10
       fun reportError( errorBuilder: Consentable){
            ErrorReport(errorBuilder, code= LOCATION_SERVICE_UNKNOWN_CODE, userInfo = hashMapOf("lmd_error_underlying_error_key" to null))
        }

    }

}
