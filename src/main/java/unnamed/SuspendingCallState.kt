/*
 * Holds the suspended state of one fetchReceiptWithRetries call: the saved arguments, the last
 * resumed result and the label. When resumed, invokeSuspend stores the result, sets the sign bit
 * of label and calls fetchReceiptWithRetries again with this object as its continuation, passing
 * null or false for the other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Date
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingCallState(
    val outer: SubscriptionReceiptManager,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var source: SubscriptionReceiptManager? = null
    var name: String? = null
    var token: String? = null
    var ids: Array<Long>? = null
    var date: Date? = null
    var forceRefresh: Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`.value
        this.label = this.label or Integer.MIN_VALUE
        return this.outer.fetchReceiptWithRetries(
            trackingEventCategory = null,
            trackingEvent = null,
            forceRefresh = false,
            trackingReceiptFetchTracker = null,
            continuation = this
        )
    }

}
