/*
 * The constant names are sent as they are, so renaming a constant changes the value analytics
 * receives.
 */
package unnamed

/**
 * Why the account was signed out: by the app's public logout call, after a password reset or change (by
 * e-mail or by signing in again), or because a silent login found the session invalid or failed
 * past its grace period. Sent by name with the automatic logout event.
 */
enum class ApiVisibility {
    PUBLIC_API,
    RESET_PASSWORD_EMAIL,
    RESET_PASSWORD_LOGIN,
    CHANGE_PASSWORD_EMAIL,
    CHANGE_PASSWORD_LOGIN,
    SILENT_LOGIN,
    SILENT_LOGIN_ERROR
}
