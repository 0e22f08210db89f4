package unnamed

/**
 * A resource that needs acquire and release to be used.
 */
interface Resource2 {

    /**
     * Acquire the resource.
     */
    suspend fun acquire()

    /**
     * Release the resource.
     */
    fun release()
}
