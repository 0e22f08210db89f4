/*
 * A disposable handle that exposes a parent Job and lets a child report its cancellation cause.
 */
package unnamed

@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
interface ChildJobHandle2 : DisposableHandle {
   public val parent: Job?

   public fun childCancelled(cause: Throwable): Boolean
}
