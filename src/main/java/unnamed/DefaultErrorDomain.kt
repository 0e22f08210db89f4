/*
 * Analytics provider built with "B", which is also its error domain identifier.
 */
package unnamed

class DefaultErrorDomain : AnalyticsProvider("B") {
    override val errorDomainIdentifier: String = "B"
}
