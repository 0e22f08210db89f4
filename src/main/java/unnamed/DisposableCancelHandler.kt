/*
 * Job node that disposes its disposable when the job is cancelled.
 */
package unnamed

class DisposableCancelHandler
(
  val disposable: Disposable,
)
  : AbstractJobNode( )
{
  override fun isCompleted( ) =
    false

  override fun onCancelled( cause: Throwable? ) {
    disposable.dispose( )
  }
}
