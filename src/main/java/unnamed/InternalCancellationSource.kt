/*
 * Declares a Job that can build a CancellationException on demand. Its ERROR-level deprecation
 * makes every reference to it a compile error.
 */
package unnamed

import java.util.concurrent.CancellationException

@Deprecated(
    "This is internal API and may be removed in the future releases",
    level = DeprecationLevel.ERROR
)
interface InternalCancellationSource : Job {

    public fun createCancellationException(): CancellationException
}
