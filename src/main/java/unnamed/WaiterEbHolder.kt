/*
 * Wraps a Renderer, which its string form also shows.
 */
package unnamed

/**
 * Holds a [Renderer].
 */
class WaiterEbHolder(@JvmField val waiterEb: Renderer) {
    override fun toString(): String {
        return "WaiterEB($waiterEb)"
    }
}
