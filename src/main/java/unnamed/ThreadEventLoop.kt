package unnamed

/**
 * Event loop bound to the given [thread].
 */
internal class ThreadEventLoop(override val thread: Thread) : ThreadBoundEventLoop()
