package unnamed

import androidx.compose.runtime.Composable

/** The sign-up opt-ins of [AuthenticationFragment], kept by its view model until the account is created. */
@Composable
internal fun SignUpAskContent(fragment: AuthenticationFragment) {
    val viewModel = fragment.authenticationViewModel
    SignUpAskView(
        fontResId = null,
        optInPublisherText = "Je souhaite recevoir les actualités, les nouveautés et les offres de <i>Le Quotidien Exemple</i>.",
        optInPartnersText = "Je souhaite recevoir les offres des partenaires de <i>Le Quotidien Exemple</i>.",
        isHighlighted = false,
        optInPublisherChecked = { viewModel.setTimesOptInChecked(it) },
        optInPartnersChecked = { viewModel.setPartnersOptInChecked(it) },
    )
}
