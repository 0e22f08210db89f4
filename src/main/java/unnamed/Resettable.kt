/*
 * A contract for resettable objects that expose read-only ready and active flags.
 */
package unnamed

interface Resettable {
    fun reset()

    val ready: Boolean
    val active: Boolean
}
