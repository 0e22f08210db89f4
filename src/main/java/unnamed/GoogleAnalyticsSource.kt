/*
 * Declares an analytics provider with no body, identified only by the "GA" string passed to its
 * base class.
 */
package unnamed

class GoogleAnalyticsSource : AnalyticsProvider("GA")
