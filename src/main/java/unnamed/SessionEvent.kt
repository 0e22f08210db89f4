/*
 * Groups an event type with the session and application info it concerns.
 */
package unnamed

internal data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionInfo,
    val applicationInfo: ApplicationInfo
)
