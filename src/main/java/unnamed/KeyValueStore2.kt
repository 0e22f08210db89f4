/*
 * Token-based contract: tryAcquire returns a Boolean, acquire suspends, and release takes the
 * token.
 */
package unnamed

interface KeyValueStore2 {
	fun tryAcquire(token: Any?): Boolean

	suspend fun acquire(token: Any?)

	fun release(token: Any?)
}
