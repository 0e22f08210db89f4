/*
 * Adds nothing to AbstractStub; the name defaults to an empty string.
 */
package unnamed

class NoOpStub(name: String = "") : AbstractStub(name)
