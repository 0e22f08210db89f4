/*
 * Cancellation callback that disposes the wrapped handle, whatever the cause.
 */
package unnamed

internal class DisposeOnCancel(
  val handle: Disposable
) : CancellationHandler {
  override fun onCancel(cause: Throwable?) { handle.dispose() }
  override fun toString(): String = "DisposeOnCancel[$handle]"
}
