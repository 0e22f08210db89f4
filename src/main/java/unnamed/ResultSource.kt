/*
 * Declares binding, starting and reading a typed value, either directly or as a StateFlow.
 */
package unnamed

interface ResultSource<T> {
    fun bindService(
        serviceClass: Class<T>,
        action: String
    )

    fun start()

    fun get(): T?

    val controller: kotlinx.coroutines.flow.StateFlow<T>
}
