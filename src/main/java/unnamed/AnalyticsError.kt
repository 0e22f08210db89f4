/*
 * Every instance shares one domain object, and the given user info is copied into a new map before
 * it reaches the base error.
 */
package unnamed

/**
 * Error of an analytics provider: a tag it cannot send (e.g. 120, an event name empty or longer than
 * 40 characters), logged by the provider, which then drops the tag.
 */
class AnalyticsError(
    errorBuilder: ErrorBuilder,
    code: Int,
    userInfo: HashMap<String, Any?>
) : BaseError(errorBuilder, domain, code, HashMap<String?, Any?>(userInfo)) {

    companion object Factory {
        private val domain = object : AbstractStub("LMDAnalyticsErrorDomain") {}
    }
}
