/*
 * Reports an error as an "error" analytics event that carries its mapped error code.
 */
package unnamed

/**
 * Event to handle errors
 */
class ErrorAnalyticsEvent(val error: BaseError) : AnalyticsEvent() {
    override val name get() = "error"
    override fun getProperties(provider: String): Map<String, Any> = mapOf("event.error_code" to AnalyticsMapper.errorCode(error))
}
