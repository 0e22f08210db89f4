/*
 * A single shared ByteArrayPool instance that adds no behaviour of its own.
 */
package unnamed

object NoOpSingleton : ByteArrayPool()
