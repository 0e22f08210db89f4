/*
 * Suspending function object that logs a presentation-request analytics event for the view model's
 * paywall, then sets the view model's state to content showing the given view; the scope argument
 * is not used.
 */
package unnamed

import io.fenteno.views.presentation.PLYPresentationView

/**
 * Tracks the presentation request, then shows the given presentation view.
 */
class PresentationUpdateLambda(
    private val viewModel: PaywallViewModel,
    private val presentationView: PLYPresentationView,
) : suspend (ScopeProvider) -> Unit {
    override suspend fun invoke(scope: ScopeProvider) {
        viewModel.logEvent(
            AnalyticsEvent2(
                PresentationRequest(viewModel.paywallId),
                viewModel.resolveAnalyticsSource(),
            ),
        )
        // Set after logging, so the event precedes the visible state change.
        viewModel.state.value = ViewState.Content(presentationView)
    }
}
