package unnamed

/**
 * An attribute to identify the error domain
 */

abstract class AnalyticsProvider(open val errorDomainIdentifier: String)
