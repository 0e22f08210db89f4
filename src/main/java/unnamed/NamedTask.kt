package unnamed

/**
 * A named task; [toString] returns its name.
 *
 * @param name Name of the task.
 */
abstract class NamedTask(@JvmField val name: String, @JvmField val isRepeatable: Boolean) {

    @JvmField
    var owner: SchedulerHost? = null
    /**
     * Holds -1 until a value is assigned.
     */
    @JvmField
    var lastUpdated: Long = -1L

    abstract fun computeDelay(): Long

    /**
     * Final, so the string form is always the name.
     */
    final override fun toString(): String = name
}
