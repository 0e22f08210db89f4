/*
 * Both aliases name the same type, so either can be injected wherever the other is expected.
 */
package unnamed

/**
 * The names the callers give the app's set of coroutine dispatchers ([CoroutinesDispatcherProvider]:
 * main, computation, io), injected so that tests can swap them.
 */
typealias AppDispatchers = CoroutinesDispatcherProvider

typealias Dispatcher = CoroutinesDispatcherProvider
