/*
 * Lets callers run a unit of work and read its untyped, possibly null, result.
 */
package unnamed

/** A piece of work run on demand, giving its result. */
interface Executable {
    fun execute(): Any?
}
