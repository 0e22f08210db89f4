/*
 * Holds loadDrawable's suspended state, its step label and saved values; on resume it stores the
 * result, sets label's sign bit and calls loadDrawable again with itself.
 */
package unnamed

import android.graphics.drawable.Drawable
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DrawableLoadContinuation(
    val dataFetcher: DecodeOptions,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var target: DecodeOptions? = null
    var drawable: Drawable? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.dataFetcher.loadDrawable(null, this)
    }
}
