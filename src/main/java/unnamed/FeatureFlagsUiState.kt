package unnamed

/**
 * What the feature-flags debug screen shows: whether the A/B testing opt-in is on, the test
 * headers (flags) sent with requests, and whether a refresh is running.
 */
data class FeatureFlagsUiState(
    val optIn: Boolean = false,
    val headers: Set<String> = emptySet(),
    val loading: Boolean = false
)
