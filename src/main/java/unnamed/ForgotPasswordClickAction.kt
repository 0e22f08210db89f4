package unnamed

internal class ForgotPasswordClickAction(val viewModel: ForgotPasswordFragment) : () -> Unit {
    /**
     * State writes are skipped when viewState is null; tracking and going back still run.
     */
    override fun invoke() {
        with(viewModel) {
            viewState?.status = ChangePasswordState.FORGOT_PASSWORD_SENDED_MESSAGE
            viewState?.source?.source = ScreenName.FORGOT_PASSWORD
            setHasOptionsMenu(false)
            analyticsTracker.trackEvent(ForgotPasswordEmailSentDisplay(), analyticsSource)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
