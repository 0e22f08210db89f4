package unnamed

/**
 * Optional asset file name and associated configuration ids default to none when absent.
 */
data class ConfigurationOptions(
    val id: String,
    val type: String,
    val family: String,
    val name: String,
    val path: String,
    val url: String,
    val assetFileName: String? = null,
    val associatedConfIds: List<String> = emptyList()
)
