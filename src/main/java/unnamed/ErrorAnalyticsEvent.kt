package unnamed

/**
 * Event to handle errors
 */
class ErrorAnalyticsEvent(val error: BaseError) : AnalyticsEvent() {
    override fun eventName() = "error"
    /**
     * The only property reported is the error code mapped from the wrapped error.
     */
    override fun eventProperties(provider: String): Map<String, Any> = mapOf("event.error_code" to AnalyticsMapper.errorCode(error))
}
