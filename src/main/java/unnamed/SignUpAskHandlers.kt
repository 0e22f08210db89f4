/*
 * Turn the sign-up screen's two opt-in checkboxes into view-model calls: each handler is a
 * (Boolean) -> Unit callback that looks up the fragment's view model on every change and passes on
 * the new checked state.
 */
package unnamed

/** The sign-up screen's first opt-in ([SignupViewContent]): the publisher's news and offers, kept by the view model. */
class SignUpAskFirstHandler(private val fragment: AuthenticationFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = fragment.authenticationViewModel.setTimesOptInChecked(checked)
}

/** The sign-up screen's second opt-in ([SignupViewContent]): the partners' offers, kept by the view model. */
class SignUpAskSecondHandler(private val fragment: AuthenticationFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = fragment.authenticationViewModel.setPartnersOptInChecked(checked)
}
