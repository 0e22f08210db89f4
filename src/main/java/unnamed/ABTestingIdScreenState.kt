/*
 * Immutable screen state: an active flag plus an optional custom A/B testing id.
 */
package unnamed

data class ABTestingIdScreenState(
    val isActive: Boolean = false,
    val customABTestingId: Int? = null,
)
