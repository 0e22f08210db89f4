/*
 * Toggle callback that removes setName from the state's flags if present, or adds it if absent,
 * and passes the result to store.updateHeaders.
 */
package unnamed

class ToggleSetMembership(
    val state: FeatureFlagsUiState,
    val setName: String,
    val store: ConfigurationViewModel2
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        store.updateHeaders(
            if (setName in state.flags) {
                state.flags - setName
            } else {
                state.flags + setName
            }
        )
    }
}
