/*
 * All three functions do the same thing: each call returns a new Job() with no parent, so every
 * job completes or is cancelled only on its own.
 */
package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * Makes the parent job that a view model or service adds to its dispatcher, so that cancelling it
 * stops every coroutine the owner started.
 */
object CoroutineContextFactory {
    @JvmStatic
    fun createJob(): CompletableJob = Job()

    @JvmStatic
    fun create(): CompletableJob = Job()

    @JvmStatic
    fun newJob(): CompletableJob = Job()
}
