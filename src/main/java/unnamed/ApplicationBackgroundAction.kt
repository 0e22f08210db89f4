/*
 * Analytics event named application_did_enter_background, carrying no data of its own.
 */
package unnamed

/**
 * Background : app info
 */
class ApplicationBackgroundAction : AnalyticsEvent() {

	override val name get(): String = "application_did_enter_background"

}
