/*
 * Lets a holder settle a pending value with a result or a failure.
 */
package unnamed

import kotlin.SubclassOptInRequired

@SubclassOptInRequired(ExperimentalApi::class)
public interface CompletableValue<T> : PendingValue<T> {

    public fun complete(value: T): Boolean

    public fun completeExceptionally(exception: Throwable): Boolean
}
