/*
 * Holds one list of tagged payloads for every provider and hands each provider its own slice.
 */
package unnamed

/**
 * The analytics tags the consent page posts with its parameters, sent to each provider they name,
 * with the page's properties when it gives some.
 */
class CmpTagsEvent(
    private val tags: List<ProviderPayload>,
    private val properties: Map<String, Any?>?,
) : AnalyticsEvent() {
    override val name: String get() = "cmp_tags"

    override fun getTags(provider: String): List<ProviderPayload> = tags.filter { it.provider == provider }

    /**
     * Every provider gets the same properties, unfiltered, and they may be null.
     */
    override fun getProperties(provider: String): Map<String, Any?>? = properties
}
