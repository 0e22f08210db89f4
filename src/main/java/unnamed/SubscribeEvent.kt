/*
 * A provider subclass that only passes the string "S" to the AnalyticsProvider constructor.
 */
package unnamed

class SubscribeEvent : AnalyticsProvider("S")
