/*
 * Holds the texts of a subscription prompt and whether its login link shows.
 */
package unnamed

data class SubscriptionIncitementLayoutState(
    val titleText: String,
    val subtitleText: String,
    val subscriptionButtonText: String,
    val loginText: String,
    val loginUnderlinedText: String,
    val showLoginLink: Boolean
)
