/*
 * Holds an effect scope, an on-callback function and a transform function, and exposes each
 * through a getter. getScope returns the scope typed as Any. getCallback returns a field that is
 * set to null and never assigned again in this class.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class EffectSpec<Q>(
    private val scope: EffectScope,
    private val onCallback: (Any?, EffectInstance<*>, Any?) -> Unit,
    private val transform: (Any?, Any?, Any?) -> Any?
) {
    private val callback: ((EffectInstance<*>, Any?, Any?) -> (Throwable, Any?, CoroutineContext) -> Unit)? = null

    fun getScope(): Any = scope
    fun getOnCallback(): (Any?, EffectInstance<*>, Any?) -> Unit = onCallback
    fun getCallback(): ((EffectInstance<*>, Any?, Any?) -> (Throwable, Any?, CoroutineContext) -> Unit)? = callback
    fun getTransform(): (Any?, Any?, Any?) -> Any? = transform
}
