/*
 * Carries the title, subtitle and login and signup button labels as one immutable value.
 */
package unnamed

data class AuthenticationIncitementLayoutState(
    val titleText: String,
    val subtitleText: String,
    val loginButtonText: String,
    val signupButtonText: String
)
