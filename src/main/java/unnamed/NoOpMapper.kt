package unnamed

/**
 * Maps nothing: both operations always return null, whatever input is given.
 */
object NoOpMapper : AppLaunchSource {

    override fun fromKeys(keys: List<String>): Map<String, Any>? = null
    override fun mergeMaps(
        first: Map<String, Any>?,
        second: Map<String, Any>?
    ): Map<String, Any>? = null
}
