/*
 * Lists eight access conditions, each with a string key; each negated one is its positive key with
 * a leading "!".
 */
package unnamed

enum class AccessCondition(val nameKey: String) {
    IS_LOGGED_IN("isLoggedIn"),
    IS_PREMIUM("isPremium"),
    IS_SUBSCRIBER("isSubscriber"),
    HAS_ACTIVE_SUBSCRIPTION("hasActiveSubscription"),
    IS_NOT_LOGGED_IN("!isLoggedIn"),
    IS_NOT_PREMIUM("!isPremium"),
    IS_NOT_SUBSCRIBER("!isSubscriber"),
    NO_ACTIVE_SUBSCRIPTION("!hasActiveSubscription"),
}
