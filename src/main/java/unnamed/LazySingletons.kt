/*
 * Holds two lazy values, each built by its initializer on first access.
 */
package unnamed

object LazySingletons {
    val firstLazy = lazy(FirstLazyInitializer())

    val secondLazy = lazy(SecondLazyInitializer())
}
