package unnamed

/**
 * Stages of the authentication flow.
 */
internal enum class AuthStep {
    AUTHENTICATION,
    SUBSCRIPTION,
    REDIRECT
}
