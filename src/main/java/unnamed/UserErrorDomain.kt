/*
 * Because this is an object, there is one shared instance, and the identifier is a compile-time
 * constant.
 */
package unnamed

/**
 * The error domain of the user account (login, stored account, user cache): the domain object of
 * its errors and the identifier written under "domain_identifier_key".
 */
object UserErrorDomain {
    val domain = AccountError()
    const val domainIdentifier = "LMDUserErrorDomain"
}
