package unnamed

import okio.Buffer

/**
 * A source-backed response body that should be closed after use.
 */
@JvmInline
public value class SourceResponseBody(public val source: BufferedSource) : AutoCloseable {
  /**
   * Reads the body source into [buffer].
   */
  public fun writeTo(buffer: Buffer) {
    // Reads everything left in the source, so it works once per body.
    source.readAllTo(buffer)
  }

  /**
   * Closing the body closes the source it wraps.
   */
  override fun close() {
    source.close()
  }
}
