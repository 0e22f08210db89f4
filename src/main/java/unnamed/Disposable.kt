package unnamed

/**
 * Represents something that can be destroyed on demand.
 */
fun interface Disposable {

    /**
     * Releases whatever the implementation holds, on demand.
     */
    fun dispose()
}
