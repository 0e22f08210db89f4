/*
 * Lists the two login form inputs: EMAIL and PASSWORD.
 */
package unnamed

enum class LoginField {
    EMAIL, PASSWORD
}
