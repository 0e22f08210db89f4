package unnamed

/**
 * Binds a service by class and action, starts it, then exposes its result.
 */
interface ResultSource<T> {
    fun bindService(
        serviceClass: Class<*>,
        action: String
    )

    fun start()

    fun get(): T?

    fun getController(): ServiceController
}
