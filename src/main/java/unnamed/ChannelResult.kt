/*
 * Wraps a channel operation's outcome in an inline value class whose holder is either the value
 * itself or a FailedResult marker; ClosedResult extends FailedResult and carries the closing
 * cause.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

@JvmInline
public value class ChannelResult<out T> @PublishedApi internal constructor(
     val holder: Any?
) {
    open class FailedResult {
        override fun toString(): String = "Failed"
    }

    class ClosedResult(@JvmField val cause: Throwable?) : FailedResult() {
        /**
         * Two closed results are equal when their causes are equal; a null cause hashes to 0.
         */
        override fun equals(other: Any?): Boolean = other is ClosedResult && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    override fun toString(): String =
        when (holder) {
            is ClosedResult -> holder.toString()
            else -> "Value($holder)"
        }

    
    public companion object {
  
        @JvmField
        val FAILED: FailedResult = FailedResult()

        
        fun closed(cause: Throwable?): ChannelResult.ClosedResult =
            ChannelResult.ClosedResult(cause)
    }
}
