/*
 * Wraps a no-argument action as a named function object; invoking it runs the action.
 */
package unnamed

class UnitActionWrapper(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
