package unnamed

interface VoidCallback {

    /**
     * Takes no arguments and returns nothing.
     */
    fun call()
}
