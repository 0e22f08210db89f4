/*
 * Two shared marker values, labeled REMOVED_TASK and CLOSED_EMPTY, exposed to Java as static
 * fields.
 */
package unnamed

object QueueSentinels {
    @JvmField
    val removedTaskSentinel: AngleBracketWrapper = AngleBracketWrapper("REMOVED_TASK")
    @JvmField
    val closedEmptySentinel: AngleBracketWrapper = AngleBracketWrapper("CLOSED_EMPTY")
}
