package unnamed

/**
 * Formats an error for the log: its domain, its identifier and the message the user would read.
 */
object ErrorFormatter {
    fun format(error: BaseError): String =
        "${error.domain.name} [${AnalyticsMapper.identifier(error)}] ${error.getDisplayMessage()}"
}
