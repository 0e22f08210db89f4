/*
 * Image resolver that ignores the request state and always returns no image.
 */
package unnamed

object NullFallbackResolver : Function1<ContinuationState, Image?> {
  override fun invoke(state: ContinuationState): Image? = null
}
