package unnamed

/**
 * One variant per incitement kind; only the subscription variant also carries the login state.
 */
sealed class IncitementState {
    data class AuthenticationIncitementState(val configuration: AuthenticationIncitementConfiguration) :
        IncitementState()

    data class RedirectIncitementState(val configuration: PlaceholderActions) :
        IncitementState()

    data class SubscriptionIncitementState(val configuration: SubscriptionWallTexts, val isLoggedIn: Boolean) :
        IncitementState()
}
