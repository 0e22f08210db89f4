/*
 * Generic analytics event whose tags are the items of one provider (empty when items is null) and
 * whose properties are the same map for every provider.
 */
package unnamed

class GenericProviderData(
    private val items: List<ProviderPayload>?,
    private val data: Map<String, Any?>?
) : AnalyticsEvent() {

    override val name: String
        get() = "generic"

    override fun getTags(provider: String) = items?.filter { it.provider == provider } ?: emptyList()

    override fun getProperties(provider: String) = data
}
