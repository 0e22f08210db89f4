/*
 * Passes "E" to AnalyticsProvider and adds nothing of its own.
 */
package unnamed

class EmptyTag : AnalyticsProvider("E")
