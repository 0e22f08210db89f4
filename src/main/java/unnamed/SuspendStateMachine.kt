package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendStateMachine(
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  // These are all the variables needed to maintain local state across
  // suspension boundaries
  var owner: ScopedChannel? = null

  var block: (() -> Unit)? = null
  // This variable will hold the value of the last result from any method
  // we're calling and awaiting
  var result: Any? = null
  // Current suspension point of the state machine
  var label = 0

  /**
   * Each resumption stores the result and re-enters awaitClose2 with this object as its
   * continuation.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // Store the value this continuation was resumed with
    this.result = result
    // We bitwise or the current label with `Int.MIN_VALUE` which is
    // just a large negative number
    label = label or Int.MIN_VALUE
    // Re-enter the suspend function with this continuation
    return awaitClose2(null, null, this)
  }
}
