/*
 * Numbered event types, where unknown maps to 0 and session start to 1.
 */
package unnamed

public enum class EventType(override val number: Int) : NumberedEnum {
  EVENT_TYPE_UNKNOWN(0),
  SESSION_START(1);
}
