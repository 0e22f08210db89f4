/*
 * Analytics event named modal_display that returns no tags for any provider.
 */
package unnamed

class ModalDisplayProvider: AnalyticsEvent() {
    override val name = "modal_display"
    override fun getTags(provider: String): List<ProviderPayload> {
        return listOf()
    }
}
