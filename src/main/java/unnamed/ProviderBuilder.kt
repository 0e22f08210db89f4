/*
 * A parent-linked job that declines to handle every exception.
 */
package unnamed

internal class ProviderBuilder(job: Job) : ParentLinkedJob(job) {
    override fun handles(exception: Throwable): Boolean {
        return false
    }
}
