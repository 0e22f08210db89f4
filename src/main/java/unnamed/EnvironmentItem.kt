package unnamed

/**
 * Immutable data for one selectable environment entry, including whether it is active.
 */
data class EnvironmentItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val active: Boolean
)
