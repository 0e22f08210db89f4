/*
 * Draws the incitement dialog in Compose from the fragment's view model state. Each composition
 * resolves a screen size from the current context and collects incitementStateFlow. The current
 * state picks one of three branches. Each branch maps the state into a layout state and passes it,
 * together with the fragment and the raw state, to IncitementLayoutContent inside a modal
 * uiKitIncitementLayout with zero padding. Any other state draws nothing.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

internal class IncitementDialogContent(
    private val fragment: IncitementDialogFragment
) {

    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val screenSize = ScreenSizeResolver.resolve(context)
        // collectAsState recomposes this function whenever the flow emits, so a new state swaps
        // the whole dialog content.
        val incitementState by fragment.viewModel.incitementStateFlow.collectAsState()
        when (val state = incitementState) {
            is IncitementState.AuthenticationIncitementState -> {
                val authenticationContentState = AuthenticationContentState(
                    title = state.configuration.title,
                    subTitle = state.configuration.subtitle,
                    primaryButtonText = state.configuration.primaryButtonText,
                    secondaryButtonText = state.configuration.secondaryButtonText
                )
                uiKitIncitementLayout(
                    paddingValues = PaddingValues(0.dp),
                    style = DisplayMode.MODAL,
                    title = authenticationContentState.title,
                    onDismiss = { fragment.requireActivity().finish() }
                ) {
                    IncitementLayoutContent(
                        screenSize = screenSize,
                        content = authenticationContentState,
                        fragment = fragment,
                        state = state
                    )
                }
            }
            is IncitementState.SubscriptionIncitementState -> {
                // The configuration's message and buttonText become subTitle and
                // primaryButtonText. The login hint is shown only to users who are not logged in,
                // through displaySecondaryText = !state.isLoggedIn.
                val content = SubscriptionIncitementLayoutState(
                    title = state.configuration.title,
                    subTitle = state.configuration.message,
                    primaryButtonText = state.configuration.buttonText,
                    secondaryText = state.configuration.loginHint,
                    secondaryClickableText = state.configuration.loginLinkText,
                    displaySecondaryText = !state.isLoggedIn
                )
                uiKitIncitementLayout(
                    paddingValues = PaddingValues(0.dp),
                    style = DisplayMode.MODAL,
                    title = content.title,
                    onDismiss = { fragment.requireActivity().finish() }
                ) {
                    IncitementLayoutContent(
                        screenSize = screenSize,
                        content = content,
                        fragment = fragment,
                        state = state
                    )
                }
            }
            is IncitementState.RedirectIncitementState -> {
                // Unlike the other branches, the redirect texts are fixed strings in the code and
                // ignore the state's fields, so changing them means editing them here.
                val content = RedirectIncitementLayoutState(
                    title = "Votre offre d'abonnement",
                    subTitle = "Vous êtes actuellement abonné(e) à une offre souscrite hors de l’application Android. Pour la modifier, consultez notre FAQ.",
                    primaryButtonText = "Gérer mon abonnement",
                    secondaryButtonText = "Si vous avez des questions supplémentaires, vous pouvez contacter notre service client par téléphone au 01 00 00 00 00, du lundi au samedi, de 9h à 18h.",
                )
                uiKitIncitementLayout(
                    paddingValues = PaddingValues(0.dp),
                    style = DisplayMode.MODAL,
                    title = content.title,
                    onDismiss = { fragment.requireActivity().finish() }
                ) {
                    IncitementLayoutContent(
                        screenSize = screenSize,
                        content = content,
                        fragment = fragment,
                        state = state
                    )
                }
            }

            else -> {
            }
        }
    }
}
