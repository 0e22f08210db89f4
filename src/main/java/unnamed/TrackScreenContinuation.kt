/*
 * Holds the state used while PurchaseValidator.purchase is suspended. On each resume, it re-enters
 * that function with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TrackScreenContinuation(
    @JvmField val purchase: PurchaseValidator,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    /**
     * These public fields give purchase a place to keep its activity, naming, query, index,
     * properties and source across a suspension.
     */
    @JvmField
    var validator: PurchaseValidator? = null
    @JvmField
    var activity: Activity? = null
    @JvmField
    var category: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var query: String? = null
    @JvmField
    var index: Int? = null
    @JvmField
    var properties: Map<*, *>? = null
    @JvmField
    var source: AnalyticsSource? = null
    @JvmField
    var result: Result<Any?> = Result.success<Any?>(null)
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this call as a resumption, so purchase continues
        // from its saved state. Its null arguments are then taken from this object.
        this.label = this.label or Int.MIN_VALUE
        return this.purchase.purchase(null, null, null, null, null, null, null, this)
    }
}
