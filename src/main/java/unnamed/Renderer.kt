/*
 * Declares a callback that renders one item given its position.
 */
package unnamed

interface Renderer {
    fun render(item: Renderable<*>, position: Int) : Unit
}
