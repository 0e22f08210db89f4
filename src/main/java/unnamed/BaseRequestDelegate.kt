/*
 * Wraps a Job in an inline value class that implements DelegateMarker.
 */
package unnamed

@JvmInline
internal value class BaseRequestDelegate(val job: Job) : DelegateMarker
