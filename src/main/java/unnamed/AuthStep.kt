/*
 * Names three steps, AUTHENTICATION, SUBSCRIPTION and REDIRECT, with ordinals following
 * declaration order.
 */
package unnamed

enum class AuthStep {
    AUTHENTICATION,
    SUBSCRIPTION,
    REDIRECT
}
