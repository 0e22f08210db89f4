package unnamed

/**
 * Subclasses AnalyticsProvider, constructed with "K", adding no members of its own.
 */
class NamedKey :AnalyticsProvider("K")
