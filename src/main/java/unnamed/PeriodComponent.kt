package unnamed

/**
 * One component of an ISO 8601 period read by parsePeriodComponent: its [number] (null when the
 * period has no such component) and the [rest] of the period after it.
 */
data class PeriodComponent(val number: Int?, val rest: String?)
