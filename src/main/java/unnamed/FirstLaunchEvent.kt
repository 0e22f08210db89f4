/*
 * Analytics event for the application's first launch, sent under a fixed name.
 */
package unnamed

internal class FirstLaunchEvent : AnalyticsEvent() {
  override val name = "application_first_launch"
}
