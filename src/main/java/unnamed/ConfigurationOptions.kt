/*
 * Immutable configuration record; the plan key defaults to null and associated configuration ids
 * to an empty list.
 */
package unnamed

data class ConfigurationOptions(
    val id: String,
    val marketType: String,
    val flavor: String,
    val menuName: String,
    val path: String,
    val remotePath: String,
    val subscriptionPlanKey: String? = null,
    val associatedConfIds: List<String> = emptyList()
)
