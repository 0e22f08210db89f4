/*
 * Declares an internal event subtype that passes the tag "CS" to BaseEvent.
 */
package unnamed

internal class CsEventTag : BaseEvent("CS")
