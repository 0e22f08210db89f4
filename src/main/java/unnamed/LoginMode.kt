/*
 * The two modes of the login flow: logging in or signing up.
 */
package unnamed

enum class LoginMode {
    LOGIN,
    SIGN_UP
}
