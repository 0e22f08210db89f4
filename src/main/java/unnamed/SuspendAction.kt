package unnamed

/**
 * A single suspending action, usable as a lambda since this is a fun interface.
 */
fun interface SuspendAction {
	suspend fun run()
}
