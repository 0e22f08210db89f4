/*
 * Builds a SemaphoreSegment from an id and the segment before it, always passing 0 as the third
 * argument.
 */
package unnamed

object CreateSegmentFunction : (Long, SemaphoreSegment) -> SemaphoreSegment {
  override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
    val permits = SemaphoreConstants.MAX_SPIN_CYCLES
    return SemaphoreSegment(id, prev, 0)
  }
}
