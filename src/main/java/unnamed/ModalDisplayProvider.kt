package unnamed

class ModalDisplayProvider: AnalyticsEvent() {
    override val key = "modal_display"
    override fun getRulesForProvider(provider: String): List<ProviderPayload> {
        return listOf()
    }
}
