package unnamed

import kotlin.math.max

/**
 * Collects floats into a [FloatArray]; [size] is how much of the buffer is in use.
 */
@PublishedApi
internal class FloatArrayBuilder : IndexedBuffer<FloatArray>() {
  private var data = FloatArray(0)
  var size = 0
      private set

  /**
   * Reading gives size.
   */
  override var index: Int
    get() = size
    // Setting only grows the buffer so it holds at least that many elements.
    set(value) {
      if (data.size < value) {
        // Capacity at least doubles, e.g. 10 -> 20, or jumps straight to value if that is larger.
        data = data.copyOf(max(value, data.size * 2))
      }
    }

  /**
   * Returns a copy trimmed to size, so later growth does not change it.
   */
  public override val buffer get() = data.copyOf(size)

  /**
   * Writes [c] after the last element and advances size past it.
   */
  internal fun append(c: Float) {
    index = size + 1
    data[size++] = c
  }
}
