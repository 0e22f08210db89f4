package unnamed

internal class ForgotPasswordClickAction(val viewModel: ForgotPasswordFragment) : () -> Unit {
    /**
     * State writes are skipped when viewState is null; tracking and navigateUp still run.
     */
    override fun invoke() {
        with(viewModel) {
            viewState?.screen = Screen.FORGOT_PASSWORD_SENDED_MESSAGE
            viewState?.viewSource?.screenViewName = ScreenName.FORGOT_PASSWORD
            viewState?.showMenuButton = false
            trackingViewModel.track(ForgotPasswordEmailSentDisplay())
            navigateUp()
        }
    }
}
