/*
 * Lists the three authentication modes in use: LOGIN, SIGNUP and SOCIAL.
 */
package unnamed

enum class AuthMode { LOGIN, SIGNUP, SOCIAL }
