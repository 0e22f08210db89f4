package unnamed

/**
 * The defaults use the shared dispatchers. Callers can pass replacements or use copy().
 */
data class CoroutinesDispatcherProvider(
    val main: MainDispatcher = MainDispatchers.dispatcher,
    val computation: DefaultDispatcher = CoroutineDispatchers.defaultDispatcher,
    val io: CoroutineContexts = CoroutineContexts.instance
)
