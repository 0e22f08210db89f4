/*
 * Adapts a Kotlin function to Runnable; run calls it and discards its result.
 */
package unnamed

class FunctionRunnable(function: () -> Any?) : Runnable {
    @JvmField
    val function: () -> Any? = function

    override fun run() {
        function()
    }
}
