/*
 * Holds a process-wide lazy value built by DiskCacheSupplier on first access.
 */
package unnamed

object LazyHolder {
    val lazyValue = lazy(DiskCacheSupplier())
}
