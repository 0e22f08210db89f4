/*
 * Declares an analytics provider that passes the fixed key "ANF" to its base class.
 */
package unnamed

class AnfSource : AnalyticsProvider("ANF")
