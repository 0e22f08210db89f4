/*
 * Copies the view model's state, setting maxOfferedArticles from the module configuration and
 * userRemainingQuota from the remaining quota.
 */
package unnamed

internal suspend fun updateState(source: User, viewModel: OfferedArticleViewModel) = with(viewModel) {
    with(source) {
        updateState {
            it.copy(
                maxOfferedArticles = moduleConfiguration.maxOfferedArticles,
                userRemainingQuota = remainingQuota
            )
        }
    }
}
