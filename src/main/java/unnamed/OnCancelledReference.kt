/*
 * Function reference forwarding a cancellation cause, possibly null, to onCancelled on its
 * receiver, which must be an AbstractJobNode.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class OnCancelledReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        (receiver as AbstractJobNode<*>).onCancelled(p1)
    }
}
