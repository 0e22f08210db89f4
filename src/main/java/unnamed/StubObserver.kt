/*
 * Renderer whose render throws NullPointerException on every call, whatever its arguments.
 */
package unnamed

class StubObserver<E> : Renderer {
    override fun render(sr: Sr0<*>, i: Int) {
        throw NullPointerException()
    }
}
