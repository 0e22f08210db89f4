/*
 * Declares three suspend operations that each take a request or flag plus a state and return an
 * untyped result.
 */
package unnamed

interface CoroutineActionHandler {
    public abstract suspend fun process(request: AuthRequest, purchaseState: PurchaseState): Any?
    public abstract suspend fun processFlag(flag: Boolean, apiVisibility: ApiVisibility): Any?
    public abstract suspend fun processFlagWithContinuation(flag: Boolean, purchaseState: PurchaseState): Any?
}
